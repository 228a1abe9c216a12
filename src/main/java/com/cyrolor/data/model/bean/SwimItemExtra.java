package com.cyrolor.data.model.bean;

import java.io.Serializable;

/**
 * Per-segment swim record; the four named stroke counts plus unknownStroke break down the
 * segment's strokes by style.
 */
public class SwimItemExtra implements Serializable, Cloneable {
    public int strokeFrequency;     // Stroke frequency
    public int swimPosture;         // Swimming posture
    public int swolf;               // "swolf" value
    public int strokesNumber;       // How many strokes have you swum in this segment
    public int turnCount;           // Number of turns
    public int freeStyle;           // Free style number of strokes
    public int breastStroke;        // Number of strokes for breaststroke
    public int backStroke;          // Number of strokes for backstroke
    public int butterflyStroke;     // Number of strokes for butterfly
    public int unknownStroke;       // Number of strokes for unknown style
}
