/*
 * validNumber accepts only strings of 11 to 19 characters that are not one repeated character.
 * validNumberSame does the repeated-character test.
 */
package com.jh.control;

public class SimInfoUtils {

    private static final int SIM_INFO_TYPE_IMEI				= 0;
    private static final int SIM_INFO_TYPE_IMSI				= 1;
    private static final String SPREAD_DOUBLE_SIM_SERVICE_NAME="SpreadDoubleSim";
    
    
    private static String[] mServiceNames = { 
    	"phone",
    	"phone1",
    	"phone2",
    	SPREAD_DOUBLE_SIM_SERVICE_NAME,
    };

    private static Boolean validNumberSame(String value){
    	Boolean valid = true;
        if (value == null) {
            return false;
        }
        
        // An empty string never enters the loop and counts as all-same, so it returns true.
        char checkChar = '0';
        if (value.length() > 0) {
        	checkChar = value.charAt(0);
        }
        
        for (int i = 0; i < value.length(); i++) {   
        	if (checkChar != value.charAt(i)) {
        		valid = false;
        		break;
        	}
        }
        
    	return valid;
    }
    
    private static Boolean validNumber(String value) {
        if (value == null) {
            return false;
        }
        /* support 11 to 19 digit numbers */
        Integer valueLength = value.length();
        // Length is measured before trimming, so surrounding spaces count toward the range. For
        // example, "111111111111" (12 characters) passes the length test but fails the
        // repeated-character test.
        if (valueLength <= 10 || valueLength >= 20) {
        	return false;
        }
        
        String valueTrimer = value.trim();
        if(validNumberSame(valueTrimer)) {
        	return false; 
        }
        
        return true;
    }


}
