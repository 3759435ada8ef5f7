/*
 * Unchecked exception without a message; each AdCreative setter catches it and ignores it.
 */
package com.prisaria.ad.model;

public class CreativeException extends RuntimeException {
	
}
