package com.prisaria.ad.view;

public class AnimationException extends RuntimeException {

	public AnimationException() {
		super();
	}

}
