/*
 * Stand-in for cn.uc.gamesdk.exception.AliNotInitException of the UC game SDK (a vendor jar that
 * no registry serves).
 */
package cn.uc.gamesdk.exception;

/**
 * SDK 未初始化。Thrown when an SDK call comes before a successful initSdk.
 */
public class AliNotInitException extends Exception {
    public AliNotInitException(String message) {
        super(message);
    }
}
