package com.health.wellness.constant;

/**
 * The web service's address and its endpoint names; a request's URL is WS_URL plus one of them.
 */
public class Constant {
    // A plain setting: the service on this machine. Tests point it at the stand-in of stubs/.
    public static String WS_URL = "http://localhost:8080/";

    public static final String WS_GetSubCategoryById = "GetSubCategoryById";
    public static final String WS_GetNextSubCategoryById = "GetNextSubCategoryById";
    public static final String WS_GetVideolistByCateId = "GetVideolistByCateId";
    public static final String WS_GetSingleVideoById = "GetSingleVideoById";
}
