// Stand-in for the LayaAir engine runtime: the host's proxy, which the stand-in engine only keeps.
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
}
