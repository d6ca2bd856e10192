package com.aldelia.reflect;

/**
 * Ad events that an ad unit reports to its host.
 */
public enum AdActionType {
    LOADED,
    LOAD_FAILED,
    AD_STARTED,
    CLICKED,
    AD_ENDED
}
