/*
 * Holds one stored row: an integer id, a name, a phone number and the gesture that row is bound
 * to, each with a getter and setter. The editing screen treats a row whose name and number are
 * empty strings as a gesture with no contact assigned, and looks rows up by gesture rather than by
 * id.
 */
package com.galmevia.swipedial;

public class Contact {

    int _id;
    String _name;
    String _phone_number, _gesture;

    // Empty constructor
    public Contact(){

    }
    // constructor
    public Contact(int keyID, String name, String _phone_number, String _gesture){
        this._id = keyID;
        this._name = name;
        this._phone_number = _phone_number;
        this._gesture = _gesture;
    }

    // constructor
    public Contact(String name, String _phone_number, String _gesture){
        // _id keeps its default of 0 here, so callers that need the row id must set it with setID.
        this._name = name;
        this._phone_number = _phone_number;
        this._gesture = _gesture;
    }
    // getting ID
    public int getID(){
        return this._id;
    }

    // setting id
    public void setID(int id){
        this._id = id;
    }

    // getting name
    public String getName(){
        return this._name;
    }

    // setting name
    public void setName(String name){
        this._name = name;
    }

    // getting phone number
    public String getPhoneNumber(){
        return this._phone_number;
    }

    // setting phone number
    public void setPhoneNumber(String phone_number){
        this._phone_number = phone_number;
    }

    //getting gesture
    public String getGesture(){
        return this._gesture;
    }

    //setting gesture
    public void setGesture(String gesture){
        this._gesture = gesture;
    }
}
