package iq.alkafeel.smartschools.data.local.entities.general;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import iq.alkafeel.smartschools.domain.OpenedAccount;
import iq.alkafeel.smartschools.utils.Constant;

import java.time.LocalDate;

/**
 * A signed-in account: one person of one school. The key is (id, scId, parent), so the same person
 * signed in as a student (parent 0) and as that student's parent (parent 1) has two rows. token is
 * the session token of the account. At most one row is active: the account the app opens with.
 */
public class Person extends BaseModel {

    private String name;

    @SerializedName("birth_date")
    private LocalDate birthDate;

    private String address;

    private String phone;

    private String code;

    private Constant.PersonType type = Constant.PersonType.UNKNOWN;

    private Constant.GenderType gender;

    @SerializedName("image")
    private ModelFile imageUrl;

    private Double lat;

    private Double lng;

    @SerializedName("congratulated_year")
    private int congratulatedYear;

    private String token;

    public boolean active;

    public Long parent;

    public Person() {
    }

    public Person(long id, String scId, String name, LocalDate birthDate, String address, String phone, String code,
                  Constant.PersonType type, Constant.GenderType gender, ModelFile imageUrl, Double lat, Double lng,
                  int congratulatedYear, String token, boolean active) {
        super(id, scId);
        this.name = name;
        this.birthDate = birthDate;
        this.address = address;
        this.phone = phone;
        this.code = code;
        this.type = type;
        this.gender = gender;
        this.imageUrl = imageUrl;
        this.lat = lat;
        this.lng = lng;
        this.congratulatedYear = congratulatedYear;
        this.token = token;
        this.active = active;
    }

    /**
     * The account marked active, or null.
     */
    public static Person getActivePerson() {
        return SQLite.select().from(Person.class).where(Person_Table.active.eq(true)).querySingle();
    }

    /**
     * Any stored account, or null when none is stored.
     */
    public static Person getAnyPerson() {
        return SQLite.select().from(Person.class).querySingle();
    }

    /**
     * Marks this account's row as the active one and every other row as inactive. Only stored rows
     * change; a person that was never saved just gets active set in memory.
     */
    public void setActivePerson() {
        SQLite.update(Person.class).set(Person_Table.active.eq(false)).where(Person_Table.active.eq(true)).execute();
        SQLite.update(Person.class).set(Person_Table.active.eq(true))
                .where(Person_Table.id.eq(id))
                .and(Person_Table.scId.eq(scId))
                .and(Person_Table.parent.eq(parent))
                .execute();
        active = true;
    }

    public OpenedAccount toAccount() {
        return new OpenedAccount(id, scId, name, type, imageUrl, active, gender);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LocalDate getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(LocalDate birthDate) {
        this.birthDate = birthDate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Constant.PersonType getType() {
        return type;
    }

    public void setType(Constant.PersonType type) {
        this.type = type;
    }

    public Constant.GenderType getGender() {
        return gender;
    }

    public void setGender(Constant.GenderType gender) {
        this.gender = gender;
    }

    public ModelFile getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(ModelFile imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public int getCongratulatedYear() {
        return congratulatedYear;
    }

    public void setCongratulatedYear(int congratulatedYear) {
        this.congratulatedYear = congratulatedYear;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * 1 when signed in as the student's parent, 0 as the student; null before sign-in sets it.
     */
    public Long getParent() {
        return parent;
    }

    public void setParent(Long parent) {
        this.parent = parent;
    }
}
