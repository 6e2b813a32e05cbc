/*
 * Builds StoreResponse objects from JSON with Gson through store(). The helper varies only the
 * distance and the first provider's free-form attributes. The tests then check the getters that
 * read those attributes, the radius and the distance.
 */
package com.bp.mobile.bpme.mbasslibrary.model.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

/** A store from the locator: its facts are read from the first provider's free-form attributes. */
public class StoreResponseTest {

    /**
     * distance is spliced in raw, so callers pass a quoted string, a bare null or any other JSON
     * literal. The check-in radius is always the string "0.25", and the city comes from
     * admin_area_1.
     */
    private static StoreResponse store(String distance, String attributes) {
        return new Gson().fromJson("{\"name\":\"Main St\",\"address\":{\"admin_area_1\":\"Chicago\"},"
                + "\"distance\":" + distance + ",\"providers\":[{\"free_form_attributes\":[" + attributes + "],"
                + "\"services\":{\"checkin\":{\"radius\":\"0.25\"}}}]}", StoreResponse.class);
    }

    @Test
    public void readsExternalIdBrandAndCheckInRadiusFromTheFirstProvider() {
        // FuelBrand "am" makes getIsAmocoFuelBrand true and MobileEnabled "TRUE" makes
        // getMobileEnabled true. With no loyalty attribute, getLoyaltySupported is false.
        StoreResponse s = store("\"1.5\"", "{\"key\":\"externalId\",\"value\":\"US-123\"},"
                + "{\"key\":\"FuelBrand\",\"value\":\"am\"},{\"key\":\"MobileEnabled\",\"value\":\"TRUE\"}");
        assertEquals("US-123", s.getExternalId());
        assertTrue(s.getIsAmocoFuelBrand());
        assertTrue(s.getMobileEnabled());
        assertFalse(s.getLoyaltySupported());
        assertEquals(0.25, s.getRadius(), 0);
        // The string "1.5" is parsed to the number 1.5.
        assertEquals(1.5, s.storeDistance(), 0);
        assertEquals("Chicago", s.getAddress().getCity());
    }

    @Test
    public void aMissingOrUnreadableDistanceCountsAsZero() {
        // A null distance and the unparsable "far" both give 0.0 instead of throwing.
        assertEquals(0.0, store("null", "").storeDistance(), 0);
        assertEquals(0.0, store("\"far\"", "").storeDistance(), 0);
        // With no attributes at all, the external id is an empty string rather than null.
        assertEquals("", store("null", "").getExternalId());
    }
}
