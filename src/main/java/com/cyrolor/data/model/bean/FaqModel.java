/*
 * Serializable pair of public question and answer strings, with no validation.
 */
package com.cyrolor.data.model.bean;

import java.io.Serializable;

/**
 * One question of the FAQ with its answer.
 */
public class FaqModel implements Serializable {
    public String question;
    public String answer;
}
