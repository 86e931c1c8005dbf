package programmes.api;

import l50.z_2;

import lc.d;

import nz.co.belretro.droidbanking.features.activity.models.CreateProgrammeDTO;
import nz.co.belretro.droidbanking.features.activity.models.ProgrammesDTO;

import p50.f;
import p50.o_2;
import p50.t_2;

/**
 * Both calls share the programmes path, which has no leading slash here.
 */
public interface ProgrammesApi {
    @o_2("v1/personalfinancialmanagement/programmes")
    Object createProgramme(@p50.a_2 CreateProgrammeDTO createProgrammeDTO, d<? super z_2<CreateProgrammeDTO>> continuation);

    /**
     * The code argument is bound under the name "code".
     */
    @f("v1/personalfinancialmanagement/programmes")
    Object getProgrammes(@t_2("code") String code, d<? super z_2<ProgrammesDTO>> continuation);
}
