/*
 * Empty splash plug-in; ISplash declares no methods to implement.
 */
package com.jh.game.sdk;

import com.jh.game.sdk.plugin.ISplash;

public class JHSplash implements ISplash {
}
