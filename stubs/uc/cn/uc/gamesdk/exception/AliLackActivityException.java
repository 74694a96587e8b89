/*
 * Stand-in for cn.uc.gamesdk.exception.AliLackActivityException of the UC game SDK (a vendor jar
 * that no registry serves).
 */
package cn.uc.gamesdk.exception;

/**
 * 缺少 Activity。Thrown when an SDK call gets no Activity.
 */
public class AliLackActivityException extends Exception {
    public AliLackActivityException(String message) {
        super(message);
    }
}
