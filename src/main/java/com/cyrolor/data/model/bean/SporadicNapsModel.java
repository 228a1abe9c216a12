package com.cyrolor.data.model.bean;

import java.io.Serializable;
import java.util.List;

public class SporadicNapsModel implements Serializable {
    public int sporadicNapsTotalDuration;
    public List<SporadicNapsEntity> sporadicNapsItems;

    /**
     * This nested class is not Serializable, so serialising a model with a non-null item list
     * fails.
     */
    public static class SporadicNapsEntity {
        public int duration;
        public long startTimestamp;
        public long endTimestamp;
    }
}
