package com.briromex.stsmdm.DomainModels.taluka;

// Element type of allTalukalst; nothing reads its fields
public class TalukaDCM {
}
