/*
 * Unchecked exception without a message; AdDataCodec catches it and returns null.
 */
package com.prisaria.ad.cache;

public class CodecException extends RuntimeException {

}
