package com.lannelio.woodata.entities;

import java.io.Serializable;

/**
 * One answer of a question card: its text and the ids the answer message carries.
 */
public class Answer implements Serializable {
    public String answer;
    public String ids;
}
