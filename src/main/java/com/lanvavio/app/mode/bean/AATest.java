/*
 * Models a reply as a tree of plain data holders, with no logic in any class. The top holder
 * carries msg, ret and a DataBean root. Each node on the OrgID/OrgName path has a list of child
 * nodes of the next class down and a list of JobID/JobName nodes. Each JobID/JobName node has a
 * list of leaf records made of 28 String fields. The nested classes repeat the same three shapes
 * under different names. A value taken from one branch therefore cannot be passed where another
 * branch's type is expected.
 */
package com.lanvavio.app.mode.bean;

import java.util.List;

/**
 * Every member is a field with a matching get/set pair, and no setter validates or copies what it
 * is given. No constructor is declared, so the implicit public no-argument one leaves Data and msg
 * null and ret 0 until they are set.
 */
public class AATest {

    /**
     * Root of the tree and null until setData is called, so a chain such as getData().getOrgID()
     * must check it first.
     */
    private DataBean Data;
    private String msg;
    /**
     * A primitive int, so an absent value reads as 0 rather than null; a caller cannot tell "set
     * to 0" from "never set".
     */
    private int ret;

    /**
     * Returns the stored DataBean instance itself, so changes made through it show up in this
     * object.
     */
    public DataBean getData() {
        return Data;
    }

    /**
     * Keeps the reference as given; passing null drops the whole tree.
     */
    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    /**
     * Top level of the OrgID/OrgName path. Its ChildArray holds ChildArrayBeanX nodes, and its
     * ItemArray holds ItemArrayBeanXXXXX job nodes; both lists start null. Being a static nested
     * class, it can be built without an AATest instance, as new AATest.DataBean().
     */
    public static class DataBean {

        private String OrgID;
        private String OrgName;
        /**
         * Children of the root; each element is a ChildArrayBeanX, which has its own child list
         * one level deeper.
         */
        private List<ChildArrayBeanX> ChildArray;
        /**
         * Job nodes hung directly on the root, next to the org children, each with its own list of
         * leaf records.
         */
        private List<ItemArrayBeanXXXXX> ItemArray;

        public String getOrgID() {
            return OrgID;
        }

        public void setOrgID(String OrgID) {
            this.OrgID = OrgID;
        }

        public String getOrgName() {
            return OrgName;
        }

        public void setOrgName(String OrgName) {
            this.OrgName = OrgName;
        }

        /**
         * Returns the live list rather than a copy, so adding to it adds a child to this node; it
         * stays null until setChildArray is given a list.
         */
        public List<ChildArrayBeanX> getChildArray() {
            return ChildArray;
        }

        /**
         * Keeps the caller's list object, so later edits the caller makes to that list also change
         * this node.
         */
        public void setChildArray(List<ChildArrayBeanX> ChildArray) {
            this.ChildArray = ChildArray;
        }

        /**
         * Same live-reference rule as getChildArray. For example,
         * getData().getItemArray().get(0).getItemArray().get(0).getEmployeeName() walks root,
         * first job, first record. It throws NullPointerException if either list is unset and
         * IndexOutOfBoundsException if either is empty.
         */
        public List<ItemArrayBeanXXXXX> getItemArray() {
            return ItemArray;
        }

        /**
         * Replaces the whole job list; the previous list object is no longer reachable from this
         * node.
         */
        public void setItemArray(List<ItemArrayBeanXXXXX> ItemArray) {
            this.ItemArray = ItemArray;
        }

        /**
         * Second level of the OrgID/OrgName path. It has the same four fields as DataBean, but its
         * child list holds ChildArrayBean and its job list holds ItemArrayBeanXXX, so it cannot
         * stand in for the root type.
         */
        public static class ChildArrayBeanX {

            private String OrgID;
            private String OrgName;
            /**
             * Third-level nodes, whose own ChildArray is untyped; this is where the typed nesting
             * of OrgID/OrgName nodes stops.
             */
            private List<ChildArrayBean> ChildArray;
            /**
             * Job nodes belonging to this second-level node, separate from the root's own job
             * list.
             */
            private List<ItemArrayBeanXXX> ItemArray;

            public String getOrgID() {
                return OrgID;
            }

            public void setOrgID(String OrgID) {
                this.OrgID = OrgID;
            }

            public String getOrgName() {
                return OrgName;
            }

            public void setOrgName(String OrgName) {
                this.OrgName = OrgName;
            }

            /**
             * Hands out the stored list unchanged, so iterating it sees whatever the last
             * setChildArray call or later caller edits put there.
             */
            public List<ChildArrayBean> getChildArray() {
                return ChildArray;
            }

            public void setChildArray(List<ChildArrayBean> ChildArray) {
                this.ChildArray = ChildArray;
            }

            /**
             * Null and an empty list both give no jobs to loop over, but only null throws on a
             * call such as size().
             */
            public List<ItemArrayBeanXXX> getItemArray() {
                return ItemArray;
            }

            public void setItemArray(List<ItemArrayBeanXXX> ItemArray) {
                this.ItemArray = ItemArray;
            }

            /**
             * Job node under a second-level node: a JobID, a JobName and its records in ItemArray.
             * Its fields match ItemArrayBeanX and ItemArrayBeanXXXXX exactly, but the three are
             * separate classes, so moving data between them means copying field by field.
             */
            public static class ItemArrayBeanXXX {

                private String JobID;
                private String JobName;
                /**
                 * Records under this job, null until set.
                 */
                private List<ItemArrayBeanXX> ItemArray;

                public String getJobID() {
                    return JobID;
                }

                public void setJobID(String JobID) {
                    this.JobID = JobID;
                }

                public String getJobName() {
                    return JobName;
                }

                public void setJobName(String JobName) {
                    this.JobName = JobName;
                }

                /**
                 * Returns the stored list itself; removing an element through it removes the
                 * record from this job.
                 */
                public List<ItemArrayBeanXX> getItemArray() {
                    return ItemArray;
                }

                public void setItemArray(List<ItemArrayBeanXX> ItemArray) {
                    this.ItemArray = ItemArray;
                }

                /**
                 * Leaf record with 28 String fields and no nested lists, so the tree ends here.
                 * Every value is kept as text, including those whose names suggest times, counts
                 * or flags, and any parsing or comparison is left to the caller. The same field
                 * set appears again in ItemArrayBean and ItemArrayBeanXXXX.
                 */
                public static class ItemArrayBeanXX {

                    private String Address;
                    private String CompanyID;
                    private String CompanyName;
                    /**
                     * Held as text, so sorting by it compares characters: with String.compareTo,
                     * "9" sorts after "10".
                     */
                    private String CreateTime;
                    private String Creator;
                    private String Education;
                    private String EmployeeCode;
                    private String EmployeeName;
                    private String EmployeeStatus;
                    private String Gender;
                    private String ID;
                    private String IdCard;
                    private String ImportStatus;
                    /**
                     * A String rather than a boolean, and the class places no limit on which
                     * values it may hold.
                     */
                    private String IsUnitLeader;
                    /**
                     * Separate from the JobID of the enclosing job node; nothing here keeps the
                     * two in step.
                     */
                    private String JobID1;
                    private String JobName1;
                    private String Mobile;
                    private String OfficeMail;
                    private String OfficeTel;
                    private String Password;
                    private String PostCode;
                    private String Status;
                    private String UnitID;
                    private String UnitName;
                    private String UpdateTime;
                    private String Updator;
                    private String UserName;
                    /**
                     * Kept as text, so arithmetic needs a parse such as Integer.parseInt, which
                     * throws NumberFormatException on non-numeric input.
                     */
                    private String WorkYears;

                    /**
                     * Like every accessor in this record, it returns the field unchanged, and each
                     * field is null until its setter runs.
                     */
                    public String getAddress() {
                        return Address;
                    }

                    public void setAddress(String Address) {
                        this.Address = Address;
                    }

                    public String getCompanyID() {
                        return CompanyID;
                    }

                    public void setCompanyID(String CompanyID) {
                        this.CompanyID = CompanyID;
                    }

                    public String getCompanyName() {
                        return CompanyName;
                    }

                    public void setCompanyName(String CompanyName) {
                        this.CompanyName = CompanyName;
                    }

                    public String getCreateTime() {
                        return CreateTime;
                    }

                    public void setCreateTime(String CreateTime) {
                        this.CreateTime = CreateTime;
                    }

                    public String getCreator() {
                        return Creator;
                    }

                    public void setCreator(String Creator) {
                        this.Creator = Creator;
                    }

                    public String getEducation() {
                        return Education;
                    }

                    public void setEducation(String Education) {
                        this.Education = Education;
                    }

                    public String getEmployeeCode() {
                        return EmployeeCode;
                    }

                    public void setEmployeeCode(String EmployeeCode) {
                        this.EmployeeCode = EmployeeCode;
                    }

                    public String getEmployeeName() {
                        return EmployeeName;
                    }

                    public void setEmployeeName(String EmployeeName) {
                        this.EmployeeName = EmployeeName;
                    }

                    public String getEmployeeStatus() {
                        return EmployeeStatus;
                    }

                    public void setEmployeeStatus(String EmployeeStatus) {
                        this.EmployeeStatus = EmployeeStatus;
                    }

                    public String getGender() {
                        return Gender;
                    }

                    public void setGender(String Gender) {
                        this.Gender = Gender;
                    }

                    /**
                     * The getter is getID, with both letters upper-case, which matters to any code
                     * that looks accessors up by name.
                     */
                    public String getID() {
                        return ID;
                    }

                    public void setID(String ID) {
                        this.ID = ID;
                    }

                    public String getIdCard() {
                        return IdCard;
                    }

                    public void setIdCard(String IdCard) {
                        this.IdCard = IdCard;
                    }

                    public String getImportStatus() {
                        return ImportStatus;
                    }

                    public void setImportStatus(String ImportStatus) {
                        this.ImportStatus = ImportStatus;
                    }

                    public String getIsUnitLeader() {
                        return IsUnitLeader;
                    }

                    public void setIsUnitLeader(String IsUnitLeader) {
                        this.IsUnitLeader = IsUnitLeader;
                    }

                    public String getJobID1() {
                        return JobID1;
                    }

                    public void setJobID1(String JobID1) {
                        this.JobID1 = JobID1;
                    }

                    public String getJobName1() {
                        return JobName1;
                    }

                    public void setJobName1(String JobName1) {
                        this.JobName1 = JobName1;
                    }

                    public String getMobile() {
                        return Mobile;
                    }

                    public void setMobile(String Mobile) {
                        this.Mobile = Mobile;
                    }

                    public String getOfficeMail() {
                        return OfficeMail;
                    }

                    public void setOfficeMail(String OfficeMail) {
                        this.OfficeMail = OfficeMail;
                    }

                    public String getOfficeTel() {
                        return OfficeTel;
                    }

                    public void setOfficeTel(String OfficeTel) {
                        this.OfficeTel = OfficeTel;
                    }

                    public String getPassword() {
                        return Password;
                    }

                    public void setPassword(String Password) {
                        this.Password = Password;
                    }

                    public String getPostCode() {
                        return PostCode;
                    }

                    public void setPostCode(String PostCode) {
                        this.PostCode = PostCode;
                    }

                    public String getStatus() {
                        return Status;
                    }

                    public void setStatus(String Status) {
                        this.Status = Status;
                    }

                    public String getUnitID() {
                        return UnitID;
                    }

                    public void setUnitID(String UnitID) {
                        this.UnitID = UnitID;
                    }

                    public String getUnitName() {
                        return UnitName;
                    }

                    public void setUnitName(String UnitName) {
                        this.UnitName = UnitName;
                    }

                    public String getUpdateTime() {
                        return UpdateTime;
                    }

                    public void setUpdateTime(String UpdateTime) {
                        this.UpdateTime = UpdateTime;
                    }

                    public String getUpdator() {
                        return Updator;
                    }

                    public void setUpdator(String Updator) {
                        this.Updator = Updator;
                    }

                    public String getUserName() {
                        return UserName;
                    }

                    public void setUserName(String UserName) {
                        this.UserName = UserName;
                    }

                    public String getWorkYears() {
                        return WorkYears;
                    }

                    public void setWorkYears(String WorkYears) {
                        this.WorkYears = WorkYears;
                    }
                }
            }

            /**
             * Third level of the OrgID/OrgName path, with the same four fields. Its ChildArray is
             * List<?>, so it accepts any list, and elements read back come out as Object. A caller
             * must know the element type and cast it. Its job nodes are ItemArrayBeanX.
             */
            public static class ChildArrayBean {

                private String OrgID;
                private String OrgName;
                /**
                 * Wildcard type: through a List<?> reference nothing but null can be added, so new
                 * children must go into a typed list before setChildArray.
                 */
                private List<?> ChildArray;
                private List<ItemArrayBeanX> ItemArray;

                public String getOrgID() {
                    return OrgID;
                }

                public void setOrgID(String OrgID) {
                    this.OrgID = OrgID;
                }

                public String getOrgName() {
                    return OrgName;
                }

                public void setOrgName(String OrgName) {
                    this.OrgName = OrgName;
                }

                /**
                 * Elements read from this list are typed Object, so using them as nodes needs an
                 * explicit cast, which throws ClassCastException on a mismatch.
                 */
                public List<?> getChildArray() {
                    return ChildArray;
                }

                /**
                 * Any List is accepted, for example a List<String> or a List<ChildArrayBean>; no
                 * check of element type takes place.
                 */
                public void setChildArray(List<?> ChildArray) {
                    this.ChildArray = ChildArray;
                }

                public List<ItemArrayBeanX> getItemArray() {
                    return ItemArray;
                }

                public void setItemArray(List<ItemArrayBeanX> ItemArray) {
                    this.ItemArray = ItemArray;
                }

                /**
                 * Job node under a third-level node, with the same shape as ItemArrayBeanXXX but
                 * holding ItemArrayBean records.
                 */
                public static class ItemArrayBeanX {

                    private String JobID;
                    private String JobName;
                    /**
                     * Records for this job; the list object passed to the setter is the one
                     * stored.
                     */
                    private List<ItemArrayBean> ItemArray;

                    public String getJobID() {
                        return JobID;
                    }

                    public void setJobID(String JobID) {
                        this.JobID = JobID;
                    }

                    public String getJobName() {
                        return JobName;
                    }

                    public void setJobName(String JobName) {
                        this.JobName = JobName;
                    }

                    public List<ItemArrayBean> getItemArray() {
                        return ItemArray;
                    }

                    public void setItemArray(List<ItemArrayBean> ItemArray) {
                        this.ItemArray = ItemArray;
                    }

                    /**
                     * Leaf record reached through the third-level job nodes, field for field the
                     * same as ItemArrayBeanXX. A field added to one of these record classes is not
                     * carried over to the others.
                     */
                    public static class ItemArrayBean {

                        private String Address;
                        private String CompanyID;
                        private String CompanyName;
                        /**
                         * Text only, so any date or time meaning has to be parsed by the caller.
                         */
                        private String CreateTime;
                        private String Creator;
                        private String Education;
                        private String EmployeeCode;
                        private String EmployeeName;
                        private String EmployeeStatus;
                        private String Gender;
                        private String ID;
                        private String IdCard;
                        private String ImportStatus;
                        private String IsUnitLeader;
                        /**
                         * Independent of the enclosing ItemArrayBeanX's JobID, and may differ from
                         * it.
                         */
                        private String JobID1;
                        private String JobName1;
                        private String Mobile;
                        private String OfficeMail;
                        private String OfficeTel;
                        private String Password;
                        private String PostCode;
                        private String Status;
                        private String UnitID;
                        private String UnitName;
                        private String UpdateTime;
                        private String Updator;
                        private String UserName;
                        /**
                         * Stored as text like the other fields; parsing it yields a number only if
                         * the content is numeric.
                         */
                        private String WorkYears;

                        public String getAddress() {
                            return Address;
                        }

                        public void setAddress(String Address) {
                            this.Address = Address;
                        }

                        public String getCompanyID() {
                            return CompanyID;
                        }

                        public void setCompanyID(String CompanyID) {
                            this.CompanyID = CompanyID;
                        }

                        public String getCompanyName() {
                            return CompanyName;
                        }

                        public void setCompanyName(String CompanyName) {
                            this.CompanyName = CompanyName;
                        }

                        public String getCreateTime() {
                            return CreateTime;
                        }

                        public void setCreateTime(String CreateTime) {
                            this.CreateTime = CreateTime;
                        }

                        public String getCreator() {
                            return Creator;
                        }

                        public void setCreator(String Creator) {
                            this.Creator = Creator;
                        }

                        public String getEducation() {
                            return Education;
                        }

                        public void setEducation(String Education) {
                            this.Education = Education;
                        }

                        public String getEmployeeCode() {
                            return EmployeeCode;
                        }

                        public void setEmployeeCode(String EmployeeCode) {
                            this.EmployeeCode = EmployeeCode;
                        }

                        public String getEmployeeName() {
                            return EmployeeName;
                        }

                        public void setEmployeeName(String EmployeeName) {
                            this.EmployeeName = EmployeeName;
                        }

                        public String getEmployeeStatus() {
                            return EmployeeStatus;
                        }

                        public void setEmployeeStatus(String EmployeeStatus) {
                            this.EmployeeStatus = EmployeeStatus;
                        }

                        public String getGender() {
                            return Gender;
                        }

                        public void setGender(String Gender) {
                            this.Gender = Gender;
                        }

                        public String getID() {
                            return ID;
                        }

                        public void setID(String ID) {
                            this.ID = ID;
                        }

                        public String getIdCard() {
                            return IdCard;
                        }

                        public void setIdCard(String IdCard) {
                            this.IdCard = IdCard;
                        }

                        public String getImportStatus() {
                            return ImportStatus;
                        }

                        public void setImportStatus(String ImportStatus) {
                            this.ImportStatus = ImportStatus;
                        }

                        public String getIsUnitLeader() {
                            return IsUnitLeader;
                        }

                        public void setIsUnitLeader(String IsUnitLeader) {
                            this.IsUnitLeader = IsUnitLeader;
                        }

                        public String getJobID1() {
                            return JobID1;
                        }

                        public void setJobID1(String JobID1) {
                            this.JobID1 = JobID1;
                        }

                        public String getJobName1() {
                            return JobName1;
                        }

                        public void setJobName1(String JobName1) {
                            this.JobName1 = JobName1;
                        }

                        public String getMobile() {
                            return Mobile;
                        }

                        public void setMobile(String Mobile) {
                            this.Mobile = Mobile;
                        }

                        public String getOfficeMail() {
                            return OfficeMail;
                        }

                        public void setOfficeMail(String OfficeMail) {
                            this.OfficeMail = OfficeMail;
                        }

                        public String getOfficeTel() {
                            return OfficeTel;
                        }

                        public void setOfficeTel(String OfficeTel) {
                            this.OfficeTel = OfficeTel;
                        }

                        public String getPassword() {
                            return Password;
                        }

                        public void setPassword(String Password) {
                            this.Password = Password;
                        }

                        public String getPostCode() {
                            return PostCode;
                        }

                        public void setPostCode(String PostCode) {
                            this.PostCode = PostCode;
                        }

                        public String getStatus() {
                            return Status;
                        }

                        public void setStatus(String Status) {
                            this.Status = Status;
                        }

                        public String getUnitID() {
                            return UnitID;
                        }

                        public void setUnitID(String UnitID) {
                            this.UnitID = UnitID;
                        }

                        public String getUnitName() {
                            return UnitName;
                        }

                        public void setUnitName(String UnitName) {
                            this.UnitName = UnitName;
                        }

                        public String getUpdateTime() {
                            return UpdateTime;
                        }

                        public void setUpdateTime(String UpdateTime) {
                            this.UpdateTime = UpdateTime;
                        }

                        public String getUpdator() {
                            return Updator;
                        }

                        public void setUpdator(String Updator) {
                            this.Updator = Updator;
                        }

                        public String getUserName() {
                            return UserName;
                        }

                        public void setUserName(String UserName) {
                            this.UserName = UserName;
                        }

                        public String getWorkYears() {
                            return WorkYears;
                        }

                        public void setWorkYears(String WorkYears) {
                            this.WorkYears = WorkYears;
                        }
                    }
                }
            }
        }

        /**
         * Job node attached directly to the root DataBean. Records can therefore be reached from
         * the root either through ChildArray then ItemArray then ItemArray, or directly through
         * ItemArray then ItemArray.
         */
        public static class ItemArrayBeanXXXXX {

            private String JobID;
            private String JobName;
            /**
             * Records under a root-level job, null until set.
             */
            private List<ItemArrayBeanXXXX> ItemArray;

            public String getJobID() {
                return JobID;
            }

            public void setJobID(String JobID) {
                this.JobID = JobID;
            }

            public String getJobName() {
                return JobName;
            }

            public void setJobName(String JobName) {
                this.JobName = JobName;
            }

            /**
             * Returns the live list, so changes made through it are seen by every holder of this
             * node.
             */
            public List<ItemArrayBeanXXXX> getItemArray() {
                return ItemArray;
            }

            public void setItemArray(List<ItemArrayBeanXXXX> ItemArray) {
                this.ItemArray = ItemArray;
            }

            /**
             * Leaf record reached from the root's own job list, the third copy of the same 28
             * String fields, with no conversion or checks.
             */
            public static class ItemArrayBeanXXXX {

                private String Address;
                private String CompanyID;
                private String CompanyName;
                /**
                 * Kept as plain text, exactly as set.
                 */
                private String CreateTime;
                private String Creator;
                private String Education;
                private String EmployeeCode;
                private String EmployeeName;
                private String EmployeeStatus;
                private String Gender;
                private String ID;
                private String IdCard;
                private String ImportStatus;
                private String IsUnitLeader;
                private String JobID1;
                private String JobName1;
                private String Mobile;
                private String OfficeMail;
                private String OfficeTel;
                private String Password;
                private String PostCode;
                private String Status;
                private String UnitID;
                private String UnitName;
                private String UpdateTime;
                private String Updator;
                private String UserName;
                /**
                 * Text, so a value such as "5" and one such as "05" are different strings to
                 * equals.
                 */
                private String WorkYears;

                public String getAddress() {
                    return Address;
                }

                public void setAddress(String Address) {
                    this.Address = Address;
                }

                public String getCompanyID() {
                    return CompanyID;
                }

                public void setCompanyID(String CompanyID) {
                    this.CompanyID = CompanyID;
                }

                public String getCompanyName() {
                    return CompanyName;
                }

                public void setCompanyName(String CompanyName) {
                    this.CompanyName = CompanyName;
                }

                public String getCreateTime() {
                    return CreateTime;
                }

                public void setCreateTime(String CreateTime) {
                    this.CreateTime = CreateTime;
                }

                public String getCreator() {
                    return Creator;
                }

                public void setCreator(String Creator) {
                    this.Creator = Creator;
                }

                public String getEducation() {
                    return Education;
                }

                public void setEducation(String Education) {
                    this.Education = Education;
                }

                public String getEmployeeCode() {
                    return EmployeeCode;
                }

                public void setEmployeeCode(String EmployeeCode) {
                    this.EmployeeCode = EmployeeCode;
                }

                public String getEmployeeName() {
                    return EmployeeName;
                }

                public void setEmployeeName(String EmployeeName) {
                    this.EmployeeName = EmployeeName;
                }

                public String getEmployeeStatus() {
                    return EmployeeStatus;
                }

                public void setEmployeeStatus(String EmployeeStatus) {
                    this.EmployeeStatus = EmployeeStatus;
                }

                public String getGender() {
                    return Gender;
                }

                public void setGender(String Gender) {
                    this.Gender = Gender;
                }

                public String getID() {
                    return ID;
                }

                public void setID(String ID) {
                    this.ID = ID;
                }

                public String getIdCard() {
                    return IdCard;
                }

                public void setIdCard(String IdCard) {
                    this.IdCard = IdCard;
                }

                public String getImportStatus() {
                    return ImportStatus;
                }

                public void setImportStatus(String ImportStatus) {
                    this.ImportStatus = ImportStatus;
                }

                public String getIsUnitLeader() {
                    return IsUnitLeader;
                }

                public void setIsUnitLeader(String IsUnitLeader) {
                    this.IsUnitLeader = IsUnitLeader;
                }

                public String getJobID1() {
                    return JobID1;
                }

                public void setJobID1(String JobID1) {
                    this.JobID1 = JobID1;
                }

                public String getJobName1() {
                    return JobName1;
                }

                public void setJobName1(String JobName1) {
                    this.JobName1 = JobName1;
                }

                public String getMobile() {
                    return Mobile;
                }

                public void setMobile(String Mobile) {
                    this.Mobile = Mobile;
                }

                public String getOfficeMail() {
                    return OfficeMail;
                }

                public void setOfficeMail(String OfficeMail) {
                    this.OfficeMail = OfficeMail;
                }

                public String getOfficeTel() {
                    return OfficeTel;
                }

                public void setOfficeTel(String OfficeTel) {
                    this.OfficeTel = OfficeTel;
                }

                public String getPassword() {
                    return Password;
                }

                public void setPassword(String Password) {
                    this.Password = Password;
                }

                public String getPostCode() {
                    return PostCode;
                }

                public void setPostCode(String PostCode) {
                    this.PostCode = PostCode;
                }

                public String getStatus() {
                    return Status;
                }

                public void setStatus(String Status) {
                    this.Status = Status;
                }

                public String getUnitID() {
                    return UnitID;
                }

                public void setUnitID(String UnitID) {
                    this.UnitID = UnitID;
                }

                public String getUnitName() {
                    return UnitName;
                }

                public void setUnitName(String UnitName) {
                    this.UnitName = UnitName;
                }

                public String getUpdateTime() {
                    return UpdateTime;
                }

                public void setUpdateTime(String UpdateTime) {
                    this.UpdateTime = UpdateTime;
                }

                public String getUpdator() {
                    return Updator;
                }

                public void setUpdator(String Updator) {
                    this.Updator = Updator;
                }

                public String getUserName() {
                    return UserName;
                }

                public void setUserName(String UserName) {
                    this.UserName = UserName;
                }

                public String getWorkYears() {
                    return WorkYears;
                }

                public void setWorkYears(String WorkYears) {
                    this.WorkYears = WorkYears;
                }
            }
        }
    }
}
