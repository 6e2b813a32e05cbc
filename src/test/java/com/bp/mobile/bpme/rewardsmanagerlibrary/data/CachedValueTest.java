/*
 * Checks the read side of RewardsListCache. getRewardsSubject gives each new subscriber the most
 * recent list once and then completes, or completes with no value when no list is held.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.data;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;

import com.bp.mobile.bpme.rewardsmanagerlibrary.model.Offer;

import java.util.List;

import org.junit.Test;

import io.reactivex.observers.TestObserver;

/** The rewards caches: a reader gets the last list once; null and clear leave nothing to read. */
public class CachedValueTest {

    private static Offer offer(String code) {
        // Only the promo code varies, because it is the one field the assertions read.
        return new Offer(code, "desc", null, "BASE", null, "TYPE", 5f, false, false, "USD", null, null, true);
    }

    @Test
    public void aNewReaderGetsTheLastValueOnceThenCompletes() {
        RewardsListCache cache = new RewardsListCache();
        cache.setValue(singletonList(offer("A")));
        cache.setValue(singletonList(offer("B")));
        // The subscriber arrives after both writes, so only the second list is delivered.
        TestObserver<List<Offer>> reader = cache.getRewardsSubject().test();
        reader.assertComplete().assertValueCount(1);
        assertEquals("B", reader.values().get(0).get(0).getPromoCode());
    }

    @Test
    public void nullAndClearLeaveNothingToRead() {
        RewardsListCache cache = new RewardsListCache();
        cache.setValue(singletonList(offer("A")));
        // Setting null leaves nothing to read, the same as clear does, so a reader completes with
        // no values instead of receiving null.
        cache.setValue(null);
        cache.getRewardsSubject().test().assertComplete().assertNoValues();
        cache.setValue(singletonList(offer("A")));
        cache.clear();
        cache.getRewardsSubject().test().assertComplete().assertNoValues();
    }
}
