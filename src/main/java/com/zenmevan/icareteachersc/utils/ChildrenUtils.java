package com.zenmevan.icareteachersc.utils;

import com.raltazo.kidsprovider.beans.AttendanceBean;
import com.raltazo.kidsprovider.beans.ChildBean;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Children Utility Class
 */
public class ChildrenUtils {

    /**
     * State of the select-all attendance box: NORMAL leaves each child's toggle as it is.
     */
    public enum CHECK_BOX_STATE {NORMAL, CHECK_ALL, UN_CHECK_ALL}

    /**
     * day, month and year are unit labels. One year, two months and three days give
     * "1 <year> 2 <month> 3 <day>".
     */
    public static String getAge(long dob, String day, String month, String year) {
        Calendar birthDate = Calendar.getInstance();
        birthDate.setTimeInMillis(dob);
        Calendar now = Calendar.getInstance();
        int years = now.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR);
        int months = now.get(Calendar.MONTH) - birthDate.get(Calendar.MONTH);
        int days = now.get(Calendar.DAY_OF_MONTH) - birthDate.get(Calendar.DAY_OF_MONTH);
        if (days < 0) {
            // Borrow the length of the previous month
            months--;
            now.add(Calendar.MONTH, -1);
            days += now.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        if (months < 0) {
            years--;
            months += 12;
        }
        return years + " " + year + " " + months + " " + month + " " + days + " " + day;
    }

    /**
     * The class attendance: the ids of the children marked present. Child ids must be numeric.
     */
    public static AttendanceBean getAttendanceList(int classId, ArrayList<ChildBean> children) {
        AttendanceBean attendanceBean = new AttendanceBean();
        attendanceBean.classID = classId;
        attendanceBean.attendingChildren = new ArrayList<>();
        for (ChildBean child : children)
            if (Boolean.TRUE.equals(child.isPresent))
                attendanceBean.attendingChildren.add(Integer.parseInt(child.childID));
        return attendanceBean;
    }
}
