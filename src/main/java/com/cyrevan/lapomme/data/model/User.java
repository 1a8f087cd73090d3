/*
 * Room entity for the users table, keyed by email, that Gson also fills from JSON. Fields marked
 * @Ignore (active, password, addresses and accessToken) exist only in memory and JSON; they are
 * never stored as columns. name, email and phoneNumbersList map to the columns name, email and
 * phones.
 */
package com.cyrevan.lapomme.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Entity(tableName = "users")
public class User {
  @ColumnInfo(name = "name")
  @SerializedName("name")
  @NonNull
  public String name;
  /**
   * email is the primary key, so two users with the same email share one row identity.
   */
  @PrimaryKey
  @ColumnInfo(name = "email")
  @SerializedName("email")
  @NonNull
  public String email;
  @Ignore
  @SerializedName("active")
  public Boolean active;
  @Ignore
  @SerializedName("password")
  public String password;
  @ColumnInfo(name = "phones")
  @SerializedName("array_phone")
  public ArrayList<String> phoneNumbersList;
  @Ignore
  @SerializedName("addresses")
  public List<Address> addresses;
  @Ignore
  @SerializedName(value = "auth_token")
  public String accessToken;

  public User() {
  }

  @Ignore
  public User(@NonNull String email, String password) {
    this.email = email;
    this.password = password;
  }

  /**
   * Wraps the single phone in a new one-element list.
   */
  public User(@NonNull String email, @NonNull String name, @NonNull String phone) {
    this.email = email;
    this.name = name;
    phoneNumbersList = new ArrayList<>();
    phoneNumbersList.add(phone);
  }

  public User(@NonNull String email, @NonNull String name, @NonNull String phone, String password) {
    this.email = email;
    this.name = name;
    phoneNumbersList = new ArrayList<>();
    phoneNumbersList.add(phone);
    this.password = password;
  }

  /**
   * Compares only email, name and the phone list, using Objects.equals so null fields are handled.
   * Password, token, addresses and active do not affect equality.
   */
  @Override
  public boolean equals(@Nullable Object obj) {
    return obj instanceof User && Objects.equals(((User) obj).email, email) && Objects.equals(((User) obj).name, name) && Objects.equals(((User) obj).phoneNumbersList, phoneNumbersList);
  }
}
