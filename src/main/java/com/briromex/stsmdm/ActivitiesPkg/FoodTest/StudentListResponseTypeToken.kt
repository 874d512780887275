package com.briromex.stsmdm.ActivitiesPkg.FoodTest

import com.google.gson.reflect.TypeToken
import com.briromex.stsmdm.DomainModels.Attendance.StudentModels.StudentAttendaceDCM

// Gson type for parsing the student list response
class StudentListResponseTypeToken : TypeToken<ArrayList<StudentAttendaceDCM?>?>()
