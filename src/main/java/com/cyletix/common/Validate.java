package com.cyletix.common;

/**
 * validation of various inputs
 */
public class Validate {

   /**
        * Check iCode is of proper form.
        * <br>Must be first three characters alphabetic and following numeric.
        * @param iCode the iCode to check
        */
    public static String iCode(String iCode){

        // An empty result means the iCode is valid; otherwise it holds one message.
        StringBuffer buf = new StringBuffer();

       int len = iCode.length();
        // Four is the minimum: three letters plus at least one digit.
        if (len < 4){
            buf.append("Too few letters in iCode.");
            return buf.toString();
        }
        char[] ltrs = iCode.toCharArray();

        // Character.isLetter accepts any Unicode letter, not only ASCII.
        for (int i = 0; i < 3; i++){

            if( !Character.isLetter(ltrs[i])){
                buf.append("Inproper characters in iCode.");
                return buf.toString();
            }
        }
        // All characters after the third must be digits.
        for (int i = 3; i < len; i++){

            if( !Character.isDigit(ltrs[i])){
                buf.append("Inproper characters in iCode.");
                return buf.toString();
            }
        }
       return buf.toString();
    }

   /**
        * Check email address of proper form
        * <br>Minimum characters and contains "@"
        * @param address the string to check
        */
    public static String emailAddress(String address){

        // An empty result means the address passed these checks.
        StringBuffer buf = new StringBuffer();

        int len = address.length();
        if (len < 4){
            buf.append("Too few letters in email address.");
            return buf.toString();
        }

        // Only the presence of '@' is checked, not its position.
        if(address.indexOf("@") == -1){
            buf.append("Not a valid email address.");
            return buf.toString();
        }
       return buf.toString();
    }

}
