package com.raltazo.kidsprovider.utils;

import java.util.regex.Pattern;

public class StringUtils {

    private StringUtils() {
    }

    //常用的字串處理, 如 s1 = "STR1", s2 = "STR2", s3 = "STR3"
    public static String getCompoundString(String s1, String s2, String s3, String delim) {
        //both not empty, return s1 + delim + s2
        if (!s1.trim().equals("") && !s2.trim().equals("")) {
            // Blank means whitespace only, yet returned strings keep their own spaces. A null s1
            // or s2 throws.
            return s1 + delim + s2;
        }
        //only s1 not empty, return "STR1"
        else if (!s1.trim().equals("")) {
            return s1;
        }
        //only s2 not empty, return "STR2", both empty, return "STR3"
        else if (!s2.trim().equals("")) {
            return s2;
        } else {
            return s3;
        }
    }

    //常用的字串處理, 如 s1 = "STR1", s2 = "STR2"
    public static String getSingleString(String s1, String s2) {
        //s1=="", return s2
        if (s1.trim().equals("")) {
            return s2;
        } else {
            //s1!="", return s1
            return s1;
        }
    }

    //常用的字串處理, 判斷s1是唔係數字
    public static boolean isNumeric(String s1) {
        if (s1.trim().equals("")) {
            return false;
        }
        try {
            // Only 32-bit integers pass: "-5" and "+5" do, "3.5" and "2147483648" do not.
            Integer.valueOf(s1.trim());
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    //常用的字串處理, 判斷係唔係valid 電話号碼
    public static boolean validPhone(String s1) {
        // Needs three, three and four digits joined by dashes, with the first digit 2 to 9.
        if (s1.trim().matches("^[2-9]\\d{2}-\\d{3}-\\d{4}$")) {
            return true;
        }
        return false;
    }

    //常用的字串處理, 判斷係唔係valid 郵區號碼
    public static boolean validZipCode(String s1) {
        // Five digits with an optional dash and four more, as in 12345 or 12345-6789.
        if (s1.trim().matches("^\\d{5}(-\\d{4})?$")) {
            return true;
        }
        return false;
    }

    //常用的字串處理, 判斷係唔係valid email
    public static boolean validEmail(String s1) {
        if (s1.trim().matches("\\w+([-+.']\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")) {
            return true;
        }
        return false;
    }
    
    //常用的字串處理, 如 s1 = "STR1"
    public static boolean isNullorEmpty(String s1) {
        //null or blank, true
        return s1 == null || s1.trim().equals("");
    }

    public static boolean validUrl(String urlString) {
        try {
            // A null string throws inside matcher and is caught, giving false.
            return Pattern.compile("(http|https)://([\\w.:/-]|%[0-9A-Za-z])*(\\?\\S*)?").matcher(urlString)
                    .matches();
        } catch (RuntimeException e) {
            return false;
        }
    }

}
