/*
 * Marker interface with no methods; JHSplash implements it as the splash plug-in.
 */
package com.jh.game.sdk.plugin;

public interface ISplash {
}
