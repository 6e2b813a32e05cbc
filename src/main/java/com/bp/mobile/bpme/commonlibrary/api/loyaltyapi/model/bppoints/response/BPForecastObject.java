/*
 * Maps an XML element named fcl onto its inline fc children. Strict mode is off, so unknown
 * content is skipped, and without fc entries forecast stays null.
 */
package com.bp.mobile.bpme.commonlibrary.api.loyaltyapi.model.bppoints.response;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "fcl", strict = false)
public class BPForecastObject {

	@ElementList(entry = "fc", inline = true, required = false)
	private List<Object> forecast;

	public List<Object> getForecasts() {
		return forecast;
	}

	public void setForecasts(List<Object> forecast) {
		this.forecast = forecast;
	}
}
