/*
 * Declares an empty public class with no members or behaviour.
 */
package com.galvolin.engine.sdkproxy;

public class UCSupport {
}
