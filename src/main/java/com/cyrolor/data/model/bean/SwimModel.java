package com.cyrolor.data.model.bean;

import java.io.Serializable;

/**
 * Whole-session swim summary; there are no units for poolDistance, and all values default to 0.
 */
public class SwimModel implements Serializable, Cloneable {
    public int strokesNumber;           // Total number of strokes
    public int swimPosture;             // Swimming posture
    public int bestSwolf;               // Best swolf value
    public int avgSwolf;                // Average swolf value
    public int avgStrokeFrequency;      // Average number of SPM
    public int maxStrokeFrequency;      // Maximum number of strokes SPM
    public int minStrokeFrequency;      // Minimum number of strokes SPM
    public int turnCount;               // Number of turns
    public int poolDistance;            // Length of swimming pool
}
