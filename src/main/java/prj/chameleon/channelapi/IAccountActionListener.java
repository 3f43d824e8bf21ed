/*
 * Listener for account actions that the dispatcher hands to a channel adapter's login.
 */
package prj.chameleon.channelapi;

public interface IAccountActionListener {
}
