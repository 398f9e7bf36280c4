package app.ipc;

import common.ApiFeature;

/**
 * Features related to client telemetry.
 */
public abstract class TelemetryFeatures {
    /** Feature: client telemetry (version 1). */
    public static final ApiFeature clientTelemetry = new ApiFeature("CLIENT_TELEMETRY", 1L);

    /** All known features (currently just CLIENT_TELEMETRY). */
    public static final ApiFeature[] allFeatures = new ApiFeature[]{clientTelemetry};
}
