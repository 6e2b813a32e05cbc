package com.adobe.marketing.mobile;

class CampaignClassicEventDispatcher extends ModuleEventDispatcher<CampaignClassicExtension> {

	CampaignClassicEventDispatcher(final EventHub eventHub, final CampaignClassicExtension parentExtension) {
		super(eventHub, parentExtension);
	}

	/**
	 * Dispatches a {@code CampaignClassic Registration Response} event.
	 * @param status A {@code boolean} containing the registration status.
	 * @param requestEventId A {@code String} set on the response event to pair it with the originating request
	 */
	final void dispatchRegistrationResponse(final boolean status, final String requestEventId) {
		final EventData eventData = new EventData();
		// The status is carried only under the "registrationstatus" key of the event data.
		eventData.RemoteActionCompatParcelizer("registrationstatus", Variant.RemoteActionCompatParcelizer(status));
		Log.read();
		final Event.Builder builder = new Event.Builder("CampaignClassic Registration Response",
				EventType.MediaBrowserCompat$CustomActionResultReceiver,
				EventSource.MediaBrowserCompat$MediaItem$1
		);

		// the builder must not be modified once build() has been called
		if (builder.RemoteActionCompatParcelizer) {
			throw new UnsupportedOperationException("Event - attempted to call methods on Event.Builder after build() was called");
		}

		builder.read.write = eventData;

		// Checked again before the second assignment, so neither field is ever written to a
		// builder that has already been built.
		if (builder.RemoteActionCompatParcelizer) {
			throw new UnsupportedOperationException("Event - attempted to call methods on Event.Builder after build() was called");
		}

		builder.read.MediaBrowserCompat$ItemReceiver = requestEventId;
		// Built only after both the data and the request id are set, because the builder must not
		// be changed afterwards.
		MediaBrowserCompat$CustomActionResultReceiver(builder.RemoteActionCompatParcelizer());
	}
}
