/*
 * Exception that carries an integer status code and an optional title along with the message. The
 * one-argument constructor sets the code to 404. The title stays null unless the three-argument
 * constructor or setTitle supplies it.
 */
package com.calvodex.nfa.customviews;

public class ResponseFailureException extends Exception
{
	/**
	 * Named codes that can be passed as statusCode.
	 */
	public static final int SERVER__CONNECTION_ERROR = 101;
	public static final int RESPONSE_FAILURE = 102;

	private String msgTitle = null;	
	public int statusCode;
	private static final long serialVersionUID = 1L;


	public ResponseFailureException(String detailMessage ) 
	{
		super(detailMessage);
		statusCode = 404;
	}

	public ResponseFailureException(String detailMessage, int statusCode )
	{
		super(detailMessage);
		this.statusCode = statusCode;
	}

    public ResponseFailureException(String title, String detailMessage, int statusCode )
    {
        super(detailMessage);
        this.statusCode = statusCode;
        this.msgTitle = title;
    }


	public int getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(int status) {
		this.statusCode = status;
	}
	public String getTitle(){
		return  this.msgTitle;
	}
	public void setTitle(String title){
		 this.msgTitle = title;
	}
}
