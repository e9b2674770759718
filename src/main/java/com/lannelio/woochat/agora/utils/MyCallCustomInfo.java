package com.lannelio.woochat.agora.utils;

import java.io.Serializable;

/**
 * The caller's call options, carried in the invite and handed to the callee's call screen.
 */
public class MyCallCustomInfo implements Serializable {
}
