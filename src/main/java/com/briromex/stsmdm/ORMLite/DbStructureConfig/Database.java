/*
 * Holds the local database name and the table and column names as string constants. TABLE has one
 * nested class per table, and each pairs a TableName with that table's column names. Callers reach
 * them statically, as in Database.TABLE.User.TableName, with no instance or setup needed. Tables
 * often reuse a column idea, but each class owns its values, so names can differ between tables
 * (school_id in CchMaster, schoolId elsewhere). Only DatabaseName is not a literal.
 */
package com.briromex.stsmdm.ORMLite.DbStructureConfig;

import com.briromex.stsmdm.StartUp.FixLabels;

/**
 * Has no instance fields or methods, so creating an instance gives nothing; callers use the static
 * members directly.
 */
public class Database {
    /**
     * Read from FixLabels.appName rather than written as a literal, so changing the app name there
     * also changes the database name this field holds.
     */
    public static final String DatabaseName = FixLabels.appName;

    /**
     * Groups one nested class per table; each holds TableName plus its column names, reached as
     * TABLE, then the table class, then the field.
     */
    public static class TABLE {
        public static class SyncAllMaster {
            /**
             * Like every literal-initialised static final String here, this is a compile-time
             * constant that javac copies into each class that reads it, so after changing a value
             * every referencing class must be recompiled or it keeps the old string.
             */
            public static final String TableName = "syncAllMasterDB";
            /**
             * Every table class in TABLE defines a field id with the value "id", so a generic
             * helper can use id for any of these tables.
             */
            public static final String id = "id";
            public static final String serverId = "serverId";
            /**
             * The local id and serverId are separate columns, so a row's id here need not equal
             * the server's identifier; dependantServerId is a third, independent value.
             */
            public static final String dependantServerId = "dependantServerId";
            public static final String entryDate = "entryDate";
            public static final String entryType = "entryType";
            public static final String titleEnglish = "titleEnglish";
            public static final String titleKannad = "titleKannad";
        }

        /**
         * Several fields here hold a column string that differs from the field's own name, so
         * queries must be built from the field's value and not from its name.
         */
        public static class StudentDetailsReg
        {
            public static final String TableName = "stdDB";
            public static final String id="id";
            public static final String serverEnrollmentId="serverEnrollmentId";
            public static final String isSelected ="isSelected";
            public static final String validateobject="validateobject";
            public static final String acknowledgementNo="acknowledgementNo";
            public static final String admissionDate ="admissionDate";
            public static final String acaYear="acaYear";
            public static final String schoolId="schoolId";
            /**
             * The field is standard but the column is standardId; the three attendance classes use
             * the same mapping, so a standard filter reads the same in all four tables.
             */
            public static final String standard="standardId";
            /**
             * The field section maps to the column stu_section, so a hand-written query that uses
             * the word section would not match this column.
             */
            public static final String section="stu_section";
            public static final String streamGroup="streamGroup";
            public static final String subStreamGroup="subStreamGroup";
            public static final String transferCertiNo="transferCertiNo";
            public static final String transferDate ="transferDate";
            public static final String stuFname="stuFname";
            public static final String stuLname="stuLname";
            public static final String stuMname="stuMname";
            public static final String fatherLname="fatherLname";
            public static final String fatherMname="fatherMname";
            public static final String fatherCaste="fatherCaste";
            public static final String motherLname="motherLname";
            public static final String motherMname="motherMname";
            public static final String motherCaste="motherCaste";
            public static final String castCerti="castCerti";   //caste
            public static final String bplCardNo="bplCardNo";
            public static final String bplStatus="bplStatus"; //yes or no
            public static final String stuBhagyalakshmiBandNo="stuBhagyalakshmiBandNo"; //yes or no
            public static final String stuBenefitCardNo="stuBenefitCardNo";  //yes or no
            public static final String socialCategory="socialCategory"; // sc,st,other
            public static final String stuRelegion="stuRelegion";  // hindu,muslim,...others
            public static final String stuRelegionOther="stuRelegionOther";
            public static final String stuMotherTongue="stuMotherTongue";  // kannada,othres,...others
            public static final String stuMotherTongueOther="stuMotherTongueOther";
            public static final String stuSchoolmedium="stuSchoolmedium";
            public static final String disability="disability";
            public static final String stuAddLine1="stuAddLine1";
            public static final String stuCity ="stuCity";
            public static final String locality="locality";
            public static final String stuVillage ="stuVillage";
            public static final String stuDistrict="stuDistrict";
            public static final String stuPincode="stuPincode";
            public static final String stuCaste ="stuCaste";
            public static final String stuCasteNo ="stuCasteNo";
            public static final String stuSubcaste ="stuSubcaste";
            public static final String stuGender ="stuGender";
            public static final String preSchType ="preSchType";
            public static final String preSchName="preSchName";
            public static final String preSchAddress1 ="preSchAddress1";
            public static final String preSchCity = "preSchCity";
            public static final String preSchTaluka="preSchTaluka";
            public static final String preSchDistrict="preSchDistrict";
            public static final String preSchPincode="preSchPincode";
            public static final String preSchAffiliation="preSchAffiliation";
            public static final String fatherAadharNo = "fatherAadharNo";
            public static final String motherAadharNo = "motherAadharNo";

            public static final String bankName = "bankName";
            public static final String bankIfscCode ="bankIfscCode";;
            public static final String accNo ="accNo";
            public static final String aadhaarUidNo ="aadhaarUidNo";
            public static final String fatherCasteNo ="fatherCasteNo";
            public static final String motherCasteNo ="motherCasteNo";

            /**
             * Alongside stuDob there are separate stuYear, stuMonth and stuDobD columns; nothing
             * in this class links them, so whatever code writes one is responsible for the others.
             */
            public static final String stuDob ="stuDob";
            public static final String stuYear ="stuYear";
            public static final String stuMonth ="stuMonth";
            public static final String stuDobD ="stuDobD";

            public static final String stuEmail="stuEmail";   //student email
            public static final String stuPmobile="stuPmobile";

            public static final String stuMmobile="stuMmobile"; //Mother

            public static final String stuFemail="stuFemail";

            public static final String stuMemail="stuMemail";

            public static final String stuMfname="stuMfname";  //motherfirstname

            public static final String stuFfname="stuFfname"; //for  fatherfirstname

            public static final String upldDate ="upldDate";
            public static final String upldUser="upldUser";

            public static final String entryByUserId ="entryByUserId";
            public static final String updateByUserId ="updateByUserId";
            /**
             * Sync bookkeeping; the attendance tables reuse these two names, while TeacherMaster
             * and GetStudentSubjectMaster keep only isSyncComplete and SyncAllMaster, User and
             * CchMaster have neither.
             */
            public static final String lastSyncTimeStamp ="lastSyncTimeStamp";
            public static final String isSyncComplete ="isSyncComplete";
            public static final String return_message ="return_message";
            public static final String isAdmit ="isAdmit";
            public static final String is_active ="is_active";
            public static final String isResultChanged ="isResultChanged";

            public static final String status ="status";

        }

        /**
         * A row is found by its local id and by the server attendanceId, scoped by acaYear,
         * schoolId, standardId and divisionId. All the students of one entry share the single
         * studentListJson column rather than one row per student.
         */
        public static class StudentAttendanceMaster
        {
            public static final String TableName = "StudentAttendanceMasterDB";

            public static final String id="id";

            public static final String shiftId = "shiftId";
            public static final String attendanceId="attendanceId"; ////server id
            public static final String attendanceBy = "attendanceBy";  //student,teacher

            public static final String type_attendance = "typeAttendance";  //schoolAttendance/teacherAttendnace
            public static final String attendanceDate ="attendanceDate";

            public static final String acaYear="acaYear";
            public static final String divisionId="divisionId"; //section
            public static final String schoolId="schoolId";
            public static final String standard="standardId";

            public static final String studentListJson ="studentListJson";  //teacherIdList; for teacherAttendance

            /**
             * type_mdm and type_milk hold the camelCase values typeMdm and typeMilk, as
             * type_attendance holds typeAttendance, while prescription_id keeps its underscore in
             * the column too.
             */
            public static final String type_mdm="typeMdm";
            public static final String type_milk="typeMilk";
            public static final String prescription_id="prescription_id";

            public static final String crtUsr = "crtUsr";
            public static final String crtIp = "crtIp";

            public static final String entryByUserId ="entryByUserId";
            public static final String updateByUserId ="updateByUserId";
            public static final String lastSyncTimeStamp = "lastSyncTimeStamp";
            public static final String isSyncComplete ="isSyncComplete";

            /**
             * tableType is shared with CchAttendanceMaster but missing from
             * TeacherAttendanceMaster.
             */
            public static final String tableType ="tableType";
        }

        /**
         * Same scoping and sync columns as StudentAttendanceMaster, but without typeAttendance,
         * typeMdm, typeMilk, prescription_id and tableType, and with teacherListJson in place of
         * studentListJson, so code shared between the two classes must not expect those columns
         * here.
         */
        public static class TeacherAttendanceMaster
        {
            public static final String TableName = "TeacherAttendanceMasterDB";
            public static final String id="id";
            public static final String teacherListJson ="teacherListJson";
            public static final String shiftId = "shiftId";
            public static final String attendanceId="attendanceId"; ////server id
            public static final String attendanceBy = "attendanceBy";  //student,teacher
            public static final String attendanceDate ="attendanceDate";
            public static final String acaYear="acaYear";
            public static final String divisionId="divisionId"; //section
            public static final String schoolId="schoolId";
            public static final String standard="standardId";

            public static final String crtUsr = "crtUsr";
            public static final String crtIp = "crtIp";
            public static final String entryByUserId ="entryByUserId";
            public static final String updateByUserId ="updateByUserId";
            public static final String lastSyncTimeStamp = "lastSyncTimeStamp";
            public static final String isSyncComplete ="isSyncComplete";

        }

        /**
         * Teacher rows have a local id plus stsTeacherId and userId as separate identifier
         * columns, followed by personal, contact, current-address and status columns.
         */
        public static class TeacherMaster {

            public static final String TableName = "TeacherMasterDB";

            public static final String id="id";

            public static final String stsTeacherId="stsTeacherId";
            public static final String userId="userId";
            public static final String schoolId="schoolId";
            public static final String firstName="firstName";
            public static final String middleName="middleName";
            public static final String lastName="lastName";
            public static final String fatherName="fatherName";
            public static final String gender="gender";
            public static final String mobile1="mobile1";
            public static final String landline="landline";
            public static final String fax="fax";
            public static final String emailId="emailId";
            public static final String identitynumber="identitynumber";
            public static final String dsgnId="dsgnId";
            public static final String dob="dob";
            public static final String salutation="salutation";
            public static final String dateOfJoin="dateOfJoin";
            public static final String crtDt="crtDt";
            public static final String currentState="currentState";
            public static final String currentDistrict="currentDistrict";
            public static final String currentCity="currentCity";
            public static final String curentAddress1="curentAddress1";
            public static final String curentAddress2="curentAddress2";
            public static final String currentVillage="currentVillage";
            public static final String currentPincode="currentPincode";
            public static final String caste="caste";
            public static final String photoIdProof="photoIdProof";

            /**
             * islocked, teacherType and status are plain named columns; their allowed values are
             * not defined in this class.
             */
            public static final String islocked="islocked";
            public static final String teacherType="teacherType";
            public static final String status="status";

            public static final String isSyncComplete ="isSyncComplete";

        }

        /**
         * The class name starts with Get but its TableName is StudentSubjectMasterDB, so the table
         * must be reached through TableName, not through the class name.
         */
        public static class GetStudentSubjectMaster {

            public static final String TableName = "StudentSubjectMasterDB";

            public static final String id="id";

            /**
             * subjectId is its own column, distinct from the local id, so a subject can keep its
             * identifier apart from the row key.
             */
            public static final String subjectId = "subjectId";
            public static final String subjectName ="subjectName";//subject name
            public static final String subjectType ="subjectType";//Mandatory / optional
            public static final String status ="status";
            public static final String crtIp ="crtIp";
            public static final String crtUsr ="crtUsr";

            public static final String isSyncComplete="isSyncComplete";
            public static final String crtDt ="crtDt";

        }

        /**
         * Column values are snake_case and equal their field names, unlike the camelCase columns
         * of most other tables; each work_ location column sits beside a matching _name column, as
         * with work_district and work_district_name.
         */
        public static class User {

            public static final String TableName = "userDB";
            public static final String id="id";
            public static final String emp_no="emp_no";
            public static final String emp_id="emp_id";
            public static final String login_name="login_name";
            public static final String login_password="login_password";
            public static final String work_name="work_name";
            public static final String school_id="school_id";
            public static final String first_name="first_name";
            public static final String user_id="user_id";
            public static final String work_state="work_state";
            public static final String work_district="work_district";
            public static final String work_taluka="work_taluka";
            public static final String work_crc="work_crc";
            public static final String work_brc="work_brc";
            public static final String post_city="post_city";
            public static final String work_village="work_village";
            public static final String dsgn_id="dsgn_id";
            public static final String user_status="user_status";
            public static final String work_pincode="work_pincode";
            public static final String frst_login_flg="frst_login_flg";
            public static final String service_flg="service_flg";
            public static final String work_state_name="work_state_name";
            public static final String work_district_name="work_district_name";
            public static final String work_taluka_name="work_taluka_name";
            public static final String work_crc_name="work_crc_name";
            public static final String school_name="school_name";
            public static final String work_brc_name="work_brc_name";
            public static final String work_village_name="work_village_name";
        }

        /**
         * Uses school_id and aca_year where the other tables use schoolId and acaYear, so a join
         * or filter across tables needs each class's own constant rather than one shared string.
         */
        public static class CchMaster {

            public static final String TableName = "CchMasterDB";

            public static final String id="id";

            public static final String school_id = "school_id";
            public static final String staff_id ="staff_id";
            public static final String non_teaching_staff_id = "non_teaching_staff_id";
            public static final String staff_name ="staff_name";
            public static final String staff_type ="staff_type";
            public static final String aca_year ="aca_year";

        }



        /**
         * Repeats StudentAttendanceMaster's field names one for one, but its own TableName keeps
         * its rows in a separate table.
         */
        public static class CchAttendanceMaster
        {
            public static final String TableName = "CchAttendanceMasterDB";

            public static final String id="id";

            public static final String shiftId = "shiftId";
            public static final String attendanceId="attendanceId"; ////server id
            public static final String attendanceBy = "attendanceBy";  //student,teacher

            public static final String type_attendance = "typeAttendance";  //schoolAttendance/teacherAttendnace
            public static final String attendanceDate ="attendanceDate";

            public static final String acaYear="acaYear";
            public static final String divisionId="divisionId"; //section
            public static final String schoolId="schoolId";
            public static final String standard="standardId";

            /**
             * The field keeps the name studentListJson while the column is CchListJson, so code
             * that handles both attendance tables gets the right column only if it reads the field
             * from the matching class.
             */
            public static final String studentListJson ="CchListJson";  //teacherIdList; for teacherAttendance

            public static final String type_mdm="typeMdm";
            public static final String type_milk="typeMilk";
            public static final String prescription_id="prescription_id";

            public static final String crtUsr = "crtUsr";
            public static final String crtIp = "crtIp";

            public static final String entryByUserId ="entryByUserId";
            public static final String updateByUserId ="updateByUserId";
            public static final String lastSyncTimeStamp = "lastSyncTimeStamp";
            public static final String isSyncComplete ="isSyncComplete";

            /**
             * tableType appears only here and in StudentAttendanceMaster, which matches this
             * class's other columns apart from the list column and the table name.
             */
            public static final String tableType ="tableType";
        }
    }

}
