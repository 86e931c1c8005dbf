/*
 * Sorts accounts with statements into three relationship lists (individual, joint and
 * non-personal), each read from its own JSON key. There are no setters or constructor arguments,
 * so only deserialization fills the lists, and the getters return them directly.
 */
package nz.co.belretro.droidbanking.features.documents.statements.logic.models;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class StatementRelationshipGroupDTO implements Serializable {

    @SerializedName("individual")
    private List<ListOfAccountsWithStatements> individualStatements;

    @SerializedName("joint")
    private List<ListOfAccountsWithStatements> jointStatements;

    @SerializedName("nonPersonal")
    private List<ListOfAccountsWithStatements> nonPersonalStatements;

    /**
     * This returns null when the JSON had no individual key, so check it before iterating, as with
     * the other two getters.
     */
    public final List<ListOfAccountsWithStatements> getIndividualStatements() {
        return individualStatements;
    }

    public final List<ListOfAccountsWithStatements> getJointStatements() {
        return jointStatements;
    }

    public final List<ListOfAccountsWithStatements> getNonPersonalStatements() {
        return nonPersonalStatements;
    }
}
