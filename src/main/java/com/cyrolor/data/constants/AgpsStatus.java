package com.cyrolor.data.constants;

/**
 * Integer codes for AGPS update stages: start, progress, success, failure.
 */
public interface AgpsStatus {
    int START = 0;
    int PROGRESS = 1;
    int SUCCESS = 2;
    int FAILED = 3;
}
