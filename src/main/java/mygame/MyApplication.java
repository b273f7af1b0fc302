/*
 * Subclasses JHApplication without adding or overriding anything.
 */
package mygame;

import com.jh.game.sdk.JHApplication;

public class MyApplication extends JHApplication {
}
