/*
 * Turns a numeric id string into a string of letters and back, using two static methods and shared
 * tables. For "5": 5*9+99=144, reversed to "441", lettered "TTQ". Decrypting reverses that to
 * "QTT", maps it back to "144" and gives (144-99)/9 = "5".
 */
package org.mivonix.collage.util;

import java.text.DecimalFormat;

public class CollageEncryptDecrypt {

    /**
     * Scrambles a numeric id: scales it, reverses its digits and maps each digit to a letter.
     */
	public static String encryptId(String id){
		double d = Double.parseDouble(id);
		d = (d*9) + 99;
		// The pattern prints a whole number with no grouping or decimals, so a fractional result
		// is rounded before its digits are reversed.
		DecimalFormat df = new DecimalFormat("############0");
		String encryptedId = df.format(d);

		encryptedId = new StringBuffer(encryptedId).reverse().toString();
		for(int i=0; i<numbers.length; i++){
			encryptedId = encryptedId.replace(numbers[i], letters[i]);
		}
		return encryptedId;
	}

    /**
     * Reverses encryptId: restores the digits and undoes the scaling.
     */
	public static String decryptId(String id){
		String reverseId = new StringBuffer(id).reverse().toString();
		for(int i=0; i<numbers.length; i++){
			reverseId = reverseId.replace(letters[i], numbers[i]);
		}
		double d = Double.parseDouble(reverseId);
		d = (d-99)/9;
		DecimalFormat df = new DecimalFormat("############0");
		return df.format(d);
	}

	/**
	 * Position i in letters stands for digit i in numbers, and both methods rely on this pairing.
	 */
	static char letters[] = "PQRSTUVWXY".toCharArray();
	static char numbers[] = "0123456789".toCharArray();

	public static void main(String[] args){
		System.out.println("BEGIN");
		String id = "124097949";
		System.out.println("id: "+id);
		String encryptedId = encryptId(id);
		System.out.println("encrypted id: "+encryptedId);
		System.out.println("decrypted id: "+decryptId(encryptedId));

		System.out.println("END");
	}

}
