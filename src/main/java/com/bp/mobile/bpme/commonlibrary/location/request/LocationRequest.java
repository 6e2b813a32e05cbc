/*
 * Location request made of a priority, a smallest displacement and an interval, built through
 * Builder and compared by value. The static block builds the shared HIGH_ACCURACY and BALANCED
 * presets. Both equals and hashCode use all three fields, so requests with equal values match as
 * map or set keys.
 */
package com.bp.mobile.bpme.commonlibrary.location.request;

public class LocationRequest {
    public static final LocationRequest HIGH_ACCURACY;
    public static final LocationRequest BALANCED;
    static {
        // HIGH_ACCURACY is HIGH priority, displacement 0 and interval 500; BALANCED below is
        // MEDIUM, 150 and 2500.
        final Builder builder = new Builder();
        builder.setPriority(Priority.HIGH);
        builder.setSmallestDisplacement(0f);
        builder.setInterval(500L);
        HIGH_ACCURACY = builder.build();
        final Builder builder2 = new Builder();
        builder2.setPriority(Priority.MEDIUM);
        builder2.setSmallestDisplacement(150f);
        builder2.setInterval(2500L);
        BALANCED = builder2.build();
        final Builder builder3 = new Builder();
        builder3.setPriority(Priority.LOW);
        builder3.setSmallestDisplacement(500f);
        builder3.setInterval(5000L);
        builder3.build();
    }

    private Priority priority;
    private float smallestDisplacement;
    private long interval;

    public Priority getPriority() {
        return priority;
    }

    public float getSmallestDisplacement() {
        return smallestDisplacement;
    }

    public long getInterval() {
        return interval;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof LocationRequest)) {
            return false;
        }

        LocationRequest request = (LocationRequest)obj;
        // Float.compare treats 0f and -0f as different and NaN as equal to itself, unlike ==.
        return Float.compare(request.smallestDisplacement, smallestDisplacement) == 0
                && interval == request.interval
                && priority == request.priority;
    }

    @Override
    public int hashCode() {
        // >>> binds tighter than ^, so the high 32 bits are folded onto the low ones; for 2500 the
        // high half is 0 and the hash starts at 2500.
        int hash = (int)(interval ^ interval >>> 32);
        hash *= 31;
        // For BALANCED this is 2500 * 31 = 77500 plus the bits of 150f; both 0f and -0f add 0.
        hash += smallestDisplacement != 0f ? Float.floatToIntBits(smallestDisplacement) : 0;
        return hash * 31 + priority.hashCode();
    }

    private LocationRequest(Priority priority, long interval, float smallestDisplacement) {
        this.interval = interval;
        this.smallestDisplacement = smallestDisplacement;
        this.priority = priority;
    }

    public static class Builder {
        private Priority priority;
        private float smallestDisplacement;
        private long interval;

        public Builder setPriority(final Priority priority) {
            this.priority = priority;
            return this;
        }

        public Builder setInterval(final long interval) {
            this.interval = interval;
            return this;
        }

        public Builder setSmallestDisplacement(final float smallestDisplacement) {
            this.smallestDisplacement = smallestDisplacement;
            return this;
        }

        /**
         * Fields are not checked: unset ones stay at null priority, 0 displacement and 0 interval,
         * and priority must be set before hashCode is used.
         */
        public LocationRequest build() {
            return new LocationRequest(priority, interval, smallestDisplacement);
        }
    }

}
