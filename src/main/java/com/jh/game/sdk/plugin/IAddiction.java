/*
 * One-method plug-in interface for anti-addiction; implementations answer IsAdult.
 */
package com.jh.game.sdk.plugin;

public interface IAddiction {
    boolean IsAdult();
}
