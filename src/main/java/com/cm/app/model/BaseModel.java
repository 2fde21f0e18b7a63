/*
 * Fields of a server answer: result code, message and data text.
 */
package com.cm.app.model;

public class BaseModel {

    public String data;
    public String msg;
    public int result;
}
