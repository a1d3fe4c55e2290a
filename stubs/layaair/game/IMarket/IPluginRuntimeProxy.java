/*
 * Stand-in for the LayaAir engine's runtime proxy interface: the engine hands its host calls
 * through it. No script runs here, so nothing calls a member of it.
 */
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
}
