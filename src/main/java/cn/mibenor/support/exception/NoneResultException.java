package cn.mibenor.support.exception;

/** The backend answered with an empty body. */
public class NoneResultException extends RuntimeException {
}
