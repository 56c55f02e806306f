package com.example.wechatsmallvideoview;

/**
 * Stand-in for the small-video module's SurfaceVideoViewCreator (the module is not served): only
 * the type of two fields the app never assigns or uses, so an empty class is all it needs.
 */
public class SurfaceVideoViewCreator {
}
