package com.galmevia.swipedial;

/**
 * One row shown by ItemListBaseAdapter: a gesture with its name and number, and the image number
 * that picks its icon.
 */
public class ItemDetails {

	private String name;
	private String gesture;
	private String number;
	private int imageNumber;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGesture() {
		return gesture;
	}

	public void setGesture(String gesture) {
		this.gesture = gesture;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public int getImageNumber() {
		return imageNumber;
	}

	public void setImageNumber(int imageNumber) {
		this.imageNumber = imageNumber;
	}
}
