package etvg.rc.watch2.ui.login.entity;

/** The account the backend logged in: its id and name. */
public class UserEntity {

    public String id;
    public String name;
}
