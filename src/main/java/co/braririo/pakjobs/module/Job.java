/*
 * Holds one job listing as a set of mutable fields and lets it be passed between Android
 * components as a Parcel. Callers build it either with the four-argument constructor, which fills
 * only the image number, name, cities text and last-date text, or with the empty constructor
 * followed by setters. writeToParcel flattens the fields into a Parcel in a fixed order, and
 * CREATOR rebuilds a Job through the protected Parcel constructor, which must read them back in
 * exactly that order. No getter or setter checks or converts its value, so nulls and any text are
 * stored as given.
 */
package co.braririo.pakjobs.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every field starts as null, 0 or 0L until a constructor or setter assigns it, and no method
 * derives one field from another.
 */
public class Job  implements Parcelable {


    /**
     * The only int among the four values the four-argument constructor sets; the other three it
     * fills are strings.
     */
    private int img;
    private String name;
    private String companyName;
    private String jobAddsCities;
    private String joblastdate;
    private String id;
    private String LargeImage;
    private String JobUrl;
    /**
     * Kept as a long, so it is written with writeLong and read with readLong; switching either
     * side to an int call would shift every later value in the parcel.
     */
    private long CityId;
    private String Image;
    private String JobCategory;
    private String JobCategoryName;
    private String ImageURl;
    private String JobPostingDated;
    private String JobDescription;
    private String ContactPerson;
    private String ContactEmail;
    private String keywords;
    /**
     * These four counts are plain ints with no range check, so negative values are stored and
     * parceled as given.
     */
    private int NumberOfComment;
    private int NumberOfVacancies;
    private int TotalJobAds;
    private int TotalVacancies;
    private String DepartmentLogo;
    private String DepartmentName;
    private String MetaTitle;
    private String MetaKeyword;
    private String MetaDesc;




    /**
     * Leaves every other field at its default, so getters such as getId or getCityId return null
     * or 0 until a setter runs.
     */
    public Job(int img, String name, String jobAddsCities, String joblastdate) {
        this.img = img;
        this.name = name;
        this.jobAddsCities = jobAddsCities;
        this.joblastdate = joblastdate;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLargeImage() {
        return LargeImage;
    }

    public void setLargeImage(String largeImage) {
        LargeImage = largeImage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJobUrl() {
        return JobUrl;
    }

    public void setJobUrl(String jobUrl) {
        JobUrl = jobUrl;
    }

    public long getCityId() {
        return CityId;
    }

    public void setCityId(long cityId) {
        CityId = cityId;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getJobCategory() {
        return JobCategory;
    }

    public void setJobCategory(String jobCategory) {
        JobCategory = jobCategory;
    }

    public String getJobCategoryName() {
        return JobCategoryName;
    }

    public void setJobCategoryName(String jobCategoryName) {
        JobCategoryName = jobCategoryName;
    }

    public String getImageURl() {
        return ImageURl;
    }

    public void setImageURl(String imageUrl) {
        ImageURl = imageUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getJobAddsCities() {
        return jobAddsCities;
    }

    public void setJobAddsCities(String jobAddsCities) {
        this.jobAddsCities = jobAddsCities;
    }

    public String getJobPostingDated() {
        return JobPostingDated;
    }

    public void setJobPostingDated(String jobPostingDated) {
        JobPostingDated = jobPostingDated;
    }

    public String getJobDescription() {
        return JobDescription;
    }

    public void setJobDescription(String jobDescription) {
        JobDescription = jobDescription;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
    }

    public String getContactEmail() {
        return ContactEmail;
    }

    public void setContactEmail(String contactEmail) {
        ContactEmail = contactEmail;
    }

    public String getJoblastdate() {
        return joblastdate;
    }

    public void setJoblastdate(String joblastdate) {
        this.joblastdate = joblastdate;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public int getNumberOfComment() {
        return NumberOfComment;
    }

    public void setNumberOfComment(int numberOfComment) {
        NumberOfComment = numberOfComment;
    }

    public int getNumberOfVacancies() {
        return NumberOfVacancies;
    }

    public void setNumberOfVacancies(int numberOfVacancies) {
        NumberOfVacancies = numberOfVacancies;
    }

    public int getTotalJobAds() {
        return TotalJobAds;
    }

    public void setTotalJobAds(int totalJobAds) {
        TotalJobAds = totalJobAds;
    }

    public int getTotalVacancies() {
        return TotalVacancies;
    }

    public void setTotalVacancies(int totalVacancies) {
        TotalVacancies = totalVacancies;
    }

    public String getDepartmentLogo() {
        return DepartmentLogo;
    }

    public void setDepartmentLogo(String departmentLogo) {
        DepartmentLogo = departmentLogo;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public void setDepartmentName(String departmentName) {
        DepartmentName = departmentName;
    }

    public String getMetaTitle() {
        return MetaTitle;
    }

    public void setMetaTitle(String metaTitle) {
        MetaTitle = metaTitle;
    }

    public String getMetaKeyword() {
        return MetaKeyword;
    }

    public void setMetaKeyword(String metaKeyword) {
        MetaKeyword = metaKeyword;
    }

    public String getMetaDesc() {
        return MetaDesc;
    }

    public void setMetaDesc(String metaDesc) {
        MetaDesc = metaDesc;
    }



    /**
     * Returns 0 because no field holds a file descriptor, so the parcel carries no special
     * objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in a fixed sequence: id, LargeImage, name, JobUrl, the long CityId, twelve more
     * strings ending with keywords, four ints (NumberOfComment, NumberOfVacancies, TotalJobAds,
     * TotalVacancies), then five department and meta strings. A Parcel stores no field names, so
     * the reader depends entirely on this order and on the type of each write; the flags argument
     * i plays no part.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.LargeImage);
        parcel.writeString(this.name);
        parcel.writeString(this.JobUrl);
        parcel.writeLong(this.CityId);
        parcel.writeString(this.Image);
        parcel.writeString(this.JobCategory);
        parcel.writeString(this.JobCategoryName);
        parcel.writeString(this.ImageURl);
        parcel.writeString(this.companyName);
        parcel.writeString(this.jobAddsCities);
        parcel.writeString(this.JobPostingDated);
        parcel.writeString(this.JobDescription);
        parcel.writeString(this.ContactPerson);
        parcel.writeString(this.ContactEmail);
        parcel.writeString(this.joblastdate);
        parcel.writeString(this.keywords);
        parcel.writeInt(this.NumberOfComment);
        parcel.writeInt(this.NumberOfVacancies);
        parcel.writeInt(this.TotalJobAds);
        parcel.writeInt(this.TotalVacancies);
        parcel.writeString(this.DepartmentLogo);
        parcel.writeString(this.DepartmentName);
        parcel.writeString(this.MetaTitle);
        parcel.writeString(this.MetaKeyword);
        parcel.writeString(this.MetaDesc);
    }

    /**
     * Creates a Job with every field at its default; callers fill it through the setters.
     */
    public Job(){}

    /**
     * Mirrors writeToParcel read for read: the fifth value must be read with readLong into CityId,
     * and the four readInt calls must come right after keywords. A new field has to be added at
     * the same position in both methods, or every later value lands in the wrong field or the read
     * fails.
     */
    protected Job(Parcel in) {
        this.id = in.readString();
        this.LargeImage = in.readString();
        this.name = in.readString();
        this.JobUrl = in.readString();
        this.CityId = in.readLong();
        this.Image = in.readString();
        this.JobCategory = in.readString();
        this.JobCategoryName = in.readString();
        this.ImageURl = in.readString();
        this.companyName = in.readString();
        this.jobAddsCities = in.readString();
        this.JobPostingDated = in.readString();
        this.JobDescription = in.readString();
        this.ContactPerson = in.readString();
        this.ContactEmail = in.readString();
        this.joblastdate = in.readString();
        this.keywords = in.readString();
        this.NumberOfComment = in.readInt();
        this.NumberOfVacancies = in.readInt();
        this.TotalJobAds = in.readInt();
        this.TotalVacancies = in.readInt();
        this.DepartmentLogo = in.readString();
        this.DepartmentName = in.readString();
        this.MetaTitle = in.readString();
        this.MetaKeyword = in.readString();
        this.MetaDesc = in.readString();
    }

    /**
     * Android looks up this static field to rebuild Job objects from a Parcel; createFromParcel
     * hands the parcel to the protected constructor, and newArray only allocates an array of nulls
     * of the requested size.
     */
    public static final Parcelable.Creator<Job> CREATOR = new Parcelable.Creator<Job>() {
        @Override
        public Job createFromParcel(Parcel source) {
            return new Job(source);
        }

        @Override
        public Job[] newArray(int size) {
            return new Job[size];
        }
    };
}
