/*
 * Picks a random praise word to show after a solved puzzle.
 */
package com.lannolix.wtw.base.acitivity;

import java.util.Random;

public class PraiseGenerator {

	private Random random = new Random();

	private String[] praises = {
	"Genius!",
	"Supernatural!",
	"Phenomenal!",
	"Magnificent!",
	"Supremely!",
	"Unbelievable!",
	"Incredible!",
	"Marvelously!",
	"Outstanding!",
	"Fantastic!",
	"Splendidly!" ,
	"Supremely!",
	"Brilliant!",
	"Epic!",
	"Splendidly!",
	"Excellent!",
	"Wonderful!",
	"Superb!",
	"Super!",
	"Great!"
	};
	
	public String randomPraise() {
		// nextInt(length) gives an index from 0 to 19 for the 20 entries. "Supremely" and
		// "Splendidly" each appear twice, so each comes up with probability 2 in 20.
		int idx = Math.abs(random.nextInt(praises.length));
		return praises[idx];
	}
}
