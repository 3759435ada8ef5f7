/*
 * Unchecked exception with only the default constructor, so it carries no message.
 */
package com.prisaria.ad.cache;

public class CipherException extends RuntimeException {

}
