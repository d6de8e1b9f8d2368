package cn.mibenor.support.exception;

/** The backend answered that the session has expired. */
public class SessionExpireException extends RuntimeException {
}
