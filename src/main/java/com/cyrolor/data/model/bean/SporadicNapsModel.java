package com.cyrolor.data.model.bean;

import java.io.Serializable;
import java.util.List;

public class SporadicNapsModel implements Serializable {
    public int sporadicNapsTotalDuration;
    public List<SporadicNapsEntity> sporadicNapsItems;

    /**
     * This nested class is Serializable, so a model with a non-null item list can be
     * serialised.
     */
    public static class SporadicNapsEntity implements Serializable {
        public int duration;
        public long startTimestamp;
        public long endTimestamp;
    }
}
