package com.talvetra.http.exception;

/**
 * 业务异常
 */
public class BusinessException extends RuntimeException {
}
