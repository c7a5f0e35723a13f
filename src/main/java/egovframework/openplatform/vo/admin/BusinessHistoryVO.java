/*
 * Groups plain, mutable data holders as static nested classes under one class that cannot be
 * instantiated, so BusinessHistoryVO serves only as a namespace. Each nested class pairs private
 * fields with getters, setters and an all-arguments constructor, and adds a static builder() that
 * returns a fresh builder. Each builder setter stores its value and returns the same builder so
 * calls chain, and build() passes the collected values to that constructor. No class checks its
 * input, so any builder field left unset reaches the built object as null. Every numeric field is
 * a BigDecimal, and only the builders override toString.
 */
package egovframework.openplatform.vo.admin;

import java.math.BigDecimal;

/**
 * Declared final with a private constructor that throws, so the class can be neither subclassed
 * nor instantiated; callers only ever reach its static nested types, as in
 * BusinessHistoryVO.History.builder().
 */
public final class BusinessHistoryVO {
    
  // Private constructor to prevent instantiation
  private BusinessHistoryVO() {
    // Nested classes may legally call their enclosing class's private constructor, and a
    // reflective call can make it accessible; throwing here makes both fail at runtime instead of
    // producing a useless empty instance.
    throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
  }

  // BusinessPartnerImage 조회를 위한 VO
  public static class BusinessPartnerImageInfo {
		/**
		 * Holds a single string. Unlike several classes below, it has a no-arg constructor as well
		 * as the one-argument constructor, so it can be created empty and filled through the
		 * setter.
		 */
		private String imageUrl;

		/**
		 * Each call returns a new builder, so two callers never share builder state; the builder's
		 * constructor is package-private, so code outside this package must start here.
		 */
		public static BusinessPartnerImageInfoBuilder builder() {
			return new BusinessPartnerImageInfoBuilder();
		}

		public String getImageUrl() {
			return this.imageUrl;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		/**
		 * Leaves imageUrl null until setImageUrl is called; getImageUrl returns null in the
		 * meantime.
		 */
		public BusinessPartnerImageInfo() {
		}

		public BusinessPartnerImageInfo(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		/**
		 * Mutable accumulator for one value; setting imageUrl twice keeps only the last value,
		 * including an explicit null that overwrites an earlier string.
		 */
		public static class BusinessPartnerImageInfoBuilder {
			private String imageUrl;

			BusinessPartnerImageInfoBuilder() {
			}

			public BusinessPartnerImageInfoBuilder imageUrl(String imageUrl) {
				this.imageUrl = imageUrl;
				return this;
			}

			/**
			 * Creates a new instance on every call from the builder's current value, so one
			 * builder can produce several independent objects, and later setter calls on the
			 * builder do not affect objects already built.
			 */
			public BusinessPartnerImageInfo build() {
				return new BusinessPartnerImageInfo(this.imageUrl);
			}

			@Override
			public String toString() {
				// Only the builder describes itself; with nothing set this prints the full nested
				// path followed by (imageUrl=null), while a built BusinessPartnerImageInfo falls
				// back to Object's class-name-and-hash form.
				return "BusinessHistoryVO.BusinessPartnerImageInfo.BusinessPartnerImageInfoBuilder(imageUrl=" + this.imageUrl + ")";
			}

		}

	}

  // 사전 트렉 풀이 조회를 위한 VO
  public static class PreTrackInfo {
    /**
     * The field names IMAGE_URL and Category are kept exactly as written, and the getters, setters
     * and builder methods follow them letter for letter, so renaming a field means renaming all of
     * those together.
     */
    private String IMAGE_URL;
    private String Category;

    public static PreTrackInfoBuilder builder() {
      return new PreTrackInfoBuilder();
    }

    /**
     * Under the JavaBeans naming rules a getter whose name after get starts with two capitals
     * keeps that case, so this maps to property IMAGE_URL, while getCategory maps to category with
     * a lower-case c, not to the field's spelling Category.
     */
    public String getIMAGE_URL() {
      return this.IMAGE_URL;
    }

    public String getCategory() {
      return this.Category;
    }

    public void setIMAGE_URL(String IMAGE_URL) {
      this.IMAGE_URL = IMAGE_URL;
    }

    public void setCategory(String Category) {
      this.Category = Category;
    }

    public PreTrackInfo() {
    }

    /**
     * Both parameters are String, so passing them in the wrong order still compiles and silently
     * swaps the values; the builder's named methods avoid that.
     */
    public PreTrackInfo(String IMAGE_URL, String Category) {
      this.IMAGE_URL = IMAGE_URL;
      this.Category = Category;
    }

    public static class PreTrackInfoBuilder {
      private String IMAGE_URL;
      private String Category;

      PreTrackInfoBuilder() {
      }

      /**
       * Builder methods reuse the field names as method names, so a chain reads
       * builder().IMAGE_URL(url).Category(cat).build(); either call may be skipped, leaving that
       * value null.
       */
      public PreTrackInfoBuilder IMAGE_URL(String IMAGE_URL) {
        this.IMAGE_URL = IMAGE_URL;
        return this;
      }

      public PreTrackInfoBuilder Category(String Category) {
        this.Category = Category;
        return this;
      }

      public PreTrackInfo build() {
        // Passes the values in the constructor's order, IMAGE_URL first and Category second;
        // changing the constructor's parameter order requires changing this call to match.
        return new PreTrackInfo(this.IMAGE_URL, this.Category);
      }

      @Override
      public String toString() {
        // With only Category set to "A", this yields the nested path followed by (IMAGE_URL=null,
        // Category=A).
        return "BusinessHistoryVO.PreTrackInfo.PreTrackInfoBuilder(IMAGE_URL=" + this.IMAGE_URL + ", Category=" + this.Category + ")";
      }
    }
  }

  // -----------------------기본정보 탭 VO-----------------------
  // 연혁 연도 정보를 위한 VO
  public static class Info {
    /**
     * There is no no-arg constructor here, so an Info can only be made through the three-argument
     * constructor or the builder; id and year are BigDecimal while memberId is a String.
     */
    private BigDecimal id;
    private String memberId;
    private BigDecimal year;

    public static InfoBuilder builder() {
      return new InfoBuilder();
    }

    public BigDecimal getId() {
      return this.id;
    }

    public String getMemberId() {
      return this.memberId;
    }

    public BigDecimal getYear() {
      return this.year;
    }

    public void setId(BigDecimal id) {
      this.id = id;
    }

    public void setMemberId(String memberId) {
      this.memberId = memberId;
    }

    public void setYear(BigDecimal year) {
      this.year = year;
    }

    /**
     * id and year are both BigDecimal, so swapping them at a call site compiles and stores each
     * value in the other field; the builder names each value and cannot mix them up.
     */
    public Info(BigDecimal id, String memberId, BigDecimal year) {
      this.id = id;
      this.memberId = memberId;
      this.year = year;
    }

    public static class InfoBuilder {
      private BigDecimal id;
      private String memberId;
      private BigDecimal year;

      InfoBuilder() {
      }

      /**
       * Stores the value without copying; BigDecimal is immutable, so sharing the same instance
       * between builder and built object has no side effects.
       */
      public InfoBuilder id(BigDecimal id) {
        this.id = id;
        return this;
      }

      public InfoBuilder memberId(String memberId) {
        this.memberId = memberId;
        return this;
      }

      public InfoBuilder year(BigDecimal year) {
        this.year = year;
        return this;
      }

      /**
       * For example, builder().id(new BigDecimal("1")).year(new BigDecimal("2020")).build() yields
       * an Info with id 1, year 2020 and memberId null, because memberId was never set.
       */
      public Info build() {
        return new Info(this.id, this.memberId, this.year);
      }

      /**
       * This overrides Object.toString even without the annotation. BigDecimal prints through its
       * own toString, so a year built from new BigDecimal("2020.0") shows as year=2020.0, keeping
       * its scale.
       */
      public String toString() {
        return "BusinessHistoryVO.Info.InfoBuilder(id=" + this.id + ", memberId=" + this.memberId + ", year=" + this.year + ")";
      }
    }
  }

  // 연혁 조회를 위한 VO
  public static class History {
    /**
     * All three values are BigDecimal; nothing in this class computes rownum, so it holds whatever
     * the caller or mapper supplies, and it stays null if never set.
     */
    private BigDecimal id;
    private BigDecimal year;
    private BigDecimal rownum;

    public static HistoryBuilder builder() {
      return new HistoryBuilder();
    }

    public BigDecimal getId() {
      return this.id;
    }

    public BigDecimal getYear() {
      return this.year;
    }

    public BigDecimal getRownum() {
      return this.rownum;
    }

    public void setId(BigDecimal id) {
      this.id = id;
    }

    public void setYear(BigDecimal year) {
      this.year = year;
    }

    public void setRownum(BigDecimal rownum) {
      this.rownum = rownum;
    }

    /**
     * Three BigDecimal parameters in the fixed order id, year, rownum; any reordering at a call
     * site compiles, so positional calls must follow this order exactly.
     */
    public History(BigDecimal id, BigDecimal year, BigDecimal rownum) {
      this.id = id;
      this.year = year;
      this.rownum = rownum;
    }

    public static class HistoryBuilder {
      private BigDecimal id;
      private BigDecimal year;
      private BigDecimal rownum;

      HistoryBuilder() {
      }

      public HistoryBuilder id(BigDecimal id) {
        this.id = id;
        return this;
      }

      public HistoryBuilder year(BigDecimal year) {
        this.year = year;
        return this;
      }

      /**
       * Like every builder setter, this overwrites any earlier rownum value; calling
       * rownum(a).rownum(b) leaves only b.
       */
      public HistoryBuilder rownum(BigDecimal rownum) {
        this.rownum = rownum;
        return this;
      }

      public History build() {
        return new History(this.id, this.year, this.rownum);
      }

      /**
       * With id 3, year 2021 and rownum unset, this prints the nested path followed by (id=3,
       * year=2021, rownum=null).
       */
      public String toString() {
        return "BusinessHistoryVO.History.HistoryBuilder(id=" + this.id + ", year=" + this.year + ", rownum=" + this.rownum + ")";
      }
    }
  }

  // 연혁 조회를 위한 VO
  public static class HistoryOne {
    /**
     * Carries the same id and year pair as History, without rownum, and likewise has no no-arg
     * constructor.
     */
    private BigDecimal id;
    private BigDecimal year;

    public static HistoryOneBuilder builder() {
      return new HistoryOneBuilder();
    }

    public BigDecimal getId() {
      return this.id;
    }

    public BigDecimal getYear() {
      return this.year;
    }

    public void setId(BigDecimal id) {
      this.id = id;
    }

    public void setYear(BigDecimal year) {
      this.year = year;
    }

    /**
     * Both parameters are BigDecimal, so the order id then year must be kept by positional
     * callers.
     */
    public HistoryOne(BigDecimal id, BigDecimal year) {
      this.id = id;
      this.year = year;
    }

    public static class HistoryOneBuilder {
      private BigDecimal id;
      private BigDecimal year;

      HistoryOneBuilder() {
      }

      public HistoryOneBuilder id(BigDecimal id) {
        this.id = id;
        return this;
      }

      public HistoryOneBuilder year(BigDecimal year) {
        this.year = year;
        return this;
      }

      public HistoryOne build() {
        // Each build call creates a new HistoryOne, so reusing the builder after a build is
        // allowed.
        return new HistoryOne(this.id, this.year);
      }

      public String toString() {
        return "BusinessHistoryVO.HistoryOne.HistoryOneBuilder(id=" + this.id + ", year=" + this.year + ")";
      }
    }
  }

  // 연혁 상세 조회를 위한 VO
  public static class Detail {
    /**
     * detailId and id are separate fields with separate getters and setters. Month is a BigDecimal
     * stored as given, because nothing here checks its range, so 0, 13 or a fraction such as 1.5
     * all pass through unchanged.
     */
    private BigDecimal detailId;
    private BigDecimal id;
    private BigDecimal month;
    private String content;

    public static DetailBuilder builder() {
      return new DetailBuilder();
    }

    public BigDecimal getDetailId() {
      return this.detailId;
    }

    public BigDecimal getId() {
      return this.id;
    }

    public BigDecimal getMonth() {
      return this.month;
    }

    public String getContent() {
      return this.content;
    }

    public void setDetailId(BigDecimal detailId) {
      this.detailId = detailId;
    }

    public void setId(BigDecimal id) {
      this.id = id;
    }

    public void setMonth(BigDecimal month) {
      this.month = month;
    }

    public void setContent(String content) {
      this.content = content;
    }

    /**
     * Three of the four parameters are BigDecimal, in the order detailId, id, month; only content,
     * the String, is protected by its type from being swapped.
     */
    public Detail(BigDecimal detailId, BigDecimal id, BigDecimal month, String content) {
      this.detailId = detailId;
      this.id = id;
      this.month = month;
      this.content = content;
    }

    public static class DetailBuilder {
      private BigDecimal detailId;
      private BigDecimal id;
      private BigDecimal month;
      private String content;

      DetailBuilder() {
      }

      public DetailBuilder detailId(BigDecimal detailId) {
        this.detailId = detailId;
        return this;
      }

      public DetailBuilder id(BigDecimal id) {
        this.id = id;
        return this;
      }

      public DetailBuilder month(BigDecimal month) {
        this.month = month;
        return this;
      }

      public DetailBuilder content(String content) {
        this.content = content;
        return this;
      }

      public Detail build() {
        // Argument order must mirror the constructor; passing this.id before this.detailId would
        // still compile and quietly exchange the two identifiers.
        return new Detail(this.detailId, this.id, this.month, this.content);
      }

      public String toString() {
        return "BusinessHistoryVO.Detail.DetailBuilder(detailId=" + this.detailId + ", id=" + this.id + ", month=" + this.month + ", content=" + this.content + ")";
      }
    }
  }

  // 연혁 상세 내용 조회를 위한 VO
  public static class Content {

    /**
     * Same shape as Detail without detailId, so converting one to the other means copying id,
     * month and content field by field.
     */
    private BigDecimal id;
    private BigDecimal month;
    private String content;

    public static ContentBuilder builder() {
      return new ContentBuilder();
    }

    public BigDecimal getId() {
      return this.id;
    }

    public BigDecimal getMonth() {
      return this.month;
    }

    public String getContent() {
      return this.content;
    }

    public void setId(BigDecimal id) {
      this.id = id;
    }

    public void setMonth(BigDecimal month) {
      this.month = month;
    }

    public void setContent(String content) {
      this.content = content;
    }

    /**
     * id and month are both BigDecimal; keep them in this order in positional calls.
     */
    public Content(BigDecimal id, BigDecimal month, String content) {
      this.id = id;
      this.month = month;
      this.content = content;
    }

    public static class ContentBuilder {
      private BigDecimal id;
      private BigDecimal month;
      private String content;

      ContentBuilder() {
      }

      public ContentBuilder id(BigDecimal id) {
        this.id = id;
        return this;
      }

      public ContentBuilder month(BigDecimal month) {
        this.month = month;
        return this;
      }

      public ContentBuilder content(String content) {
        this.content = content;
        return this;
      }

      public Content build() {
        return new Content(this.id, this.month, this.content);
      }

      public String toString() {
        // For example, id 7, month 3 and content "x" print as the nested path followed by (id=7,
        // month=3, content=x); content appears verbatim, with no quoting or escaping.
        return "BusinessHistoryVO.Content.ContentBuilder(id=" + this.id + ", month=" + this.month + ", content=" + this.content + ")";
      }
    }
  }


  // 담당자 상세 정보 조회를 위한 VO
  public static class DepartmentInfo {
    /**
     * Four of the five fields are String. As with the other classes without a no-arg constructor,
     * instances come only from the five-argument constructor or the builder.
     */
    private BigDecimal id;
    private String position;
    private String name;
    private String department;
    private String tel;

    public static DepartmentInfoBuilder builder() {
      return new DepartmentInfoBuilder();
    }

    public BigDecimal getId() {
      return this.id;
    }

    public String getPosition() {
      return this.position;
    }

    public String getName() {
      return this.name;
    }

    public String getDepartment() {
      return this.department;
    }

    public String getTel() {
      return this.tel;
    }

    public void setId(BigDecimal id) {
      this.id = id;
    }

    public void setPosition(String position) {
      this.position = position;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setDepartment(String department) {
      this.department = department;
    }

    public void setTel(String tel) {
      this.tel = tel;
    }

    /**
     * The parameters run id, position, name, department, tel; the four Strings can be reordered at
     * a call site without a compile error, so positional callers must keep this order.
     */
    public DepartmentInfo(BigDecimal id, String position, String name, String department, String tel) {
      this.id = id;
      this.position = position;
      this.name = name;
      this.department = department;
      this.tel = tel;
    }

    public static class DepartmentInfoBuilder {
      private BigDecimal id;
      private String position;
      private String name;
      private String department;
      private String tel;

      DepartmentInfoBuilder() {
      }

      public DepartmentInfoBuilder id(BigDecimal id) {
        this.id = id;
        return this;
      }

      public DepartmentInfoBuilder position(String position) {
        this.position = position;
        return this;
      }

      public DepartmentInfoBuilder name(String name) {
        this.name = name;
        return this;
      }

      public DepartmentInfoBuilder department(String department) {
        this.department = department;
        return this;
      }

      public DepartmentInfoBuilder tel(String tel) {
        this.tel = tel;
        return this;
      }

      public DepartmentInfo build() {
        return new DepartmentInfo(this.id, this.position, this.name, this.department, this.tel);
      }

      public String toString() {
        // Writes every field value, including name and tel, into the returned string exactly as
        // stored; null fields appear as the text null.
        return "BusinessHistoryVO.DepartmentInfo.DepartmentInfoBuilder(id=" + this.id + ", position=" + this.position + ", name=" + this.name + ", department=" + this.department + ", tel=" + this.tel + ")";
      }
    }
  }

  // 담당자 정보 업데이트를 위한 VO
  public static class DepartmentUpdate {
    /**
     * Holds the same four String fields as DepartmentInfo, but here id and memberId come after
     * them, which also changes the constructor's parameter order.
     */
    private String position;
    private String name;
    private String department;
    private String tel;
    private BigDecimal id;
    private String memberId;

    public static DepartmentUpdateBuilder builder() {
      return new DepartmentUpdateBuilder();
    }

    public String getPosition() {
      return this.position;
    }

    public String getName() {
      return this.name;
    }

    public String getDepartment() {
      return this.department;
    }

    public String getTel() {
      return this.tel;
    }

    public BigDecimal getId() {
      return this.id;
    }

    public String getMemberId() {
      return this.memberId;
    }

    public void setPosition(String position) {
      this.position = position;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setDepartment(String department) {
      this.department = department;
    }

    public void setTel(String tel) {
      this.tel = tel;
    }

    public void setId(BigDecimal id) {
      this.id = id;
    }

    public void setMemberId(String memberId) {
      this.memberId = memberId;
    }

    /**
     * The order is position, name, department, tel, id, memberId, different from DepartmentInfo,
     * where id comes first; copying arguments between the two constructors positionally would not
     * compile only because id's type differs, so the builder is the clearer route.
     */
    public DepartmentUpdate(String position, String name, String department, String tel, BigDecimal id, String memberId) {
      this.position = position;
      this.name = name;
      this.department = department;
      this.tel = tel;
      this.id = id;
      this.memberId = memberId;
    }

    public static class DepartmentUpdateBuilder {
      private String position;
      private String name;
      private String department;
      private String tel;
      private BigDecimal id;
      private String memberId;

      DepartmentUpdateBuilder() {
      }

      public DepartmentUpdateBuilder position(String position) {
        this.position = position;
        return this;
      }

      public DepartmentUpdateBuilder name(String name) {
        this.name = name;
        return this;
      }

      public DepartmentUpdateBuilder department(String department) {
        this.department = department;
        return this;
      }

      public DepartmentUpdateBuilder tel(String tel) {
        this.tel = tel;
        return this;
      }

      public DepartmentUpdateBuilder id(BigDecimal id) {
        this.id = id;
        return this;
      }

      public DepartmentUpdateBuilder memberId(String memberId) {
        this.memberId = memberId;
        return this;
      }

      public DepartmentUpdate build() {
        // Passes the builder's fields in the constructor's order; with memberId unset the built
        // object carries a null memberId.
        return new DepartmentUpdate(this.position, this.name, this.department, this.tel, this.id, this.memberId);
      }

      public String toString() {
        return "BusinessHistoryVO.DepartmentUpdate.DepartmentUpdateBuilder(position=" + this.position + ", name=" + this.name + ", department=" + this.department + ", tel=" + this.tel + ", id=" + this.id + ", memberId=" + this.memberId + ")";
      }
    }
  }

  // 추가항목 - 담담자 조회를 위한 VO
  public static class DepartmentList {
    /**
     * Same fields as DepartmentInfo with rownum appended last; rownum is stored as given and
     * nothing in the class derives it.
     */
    private BigDecimal id;
    private String position;
    private String name;
    private String department;
    private String tel;
    private BigDecimal rownum;

    public static DepartmentListBuilder builder() {
      return new DepartmentListBuilder();
    }

    public BigDecimal getId() {
      return this.id;
    }

    public String getPosition() {
      return this.position;
    }

    public String getName() {
      return this.name;
    }

    public String getDepartment() {
      return this.department;
    }

    public String getTel() {
      return this.tel;
    }

    public BigDecimal getRownum() {
      return this.rownum;
    }

    public void setId(BigDecimal id) {
      this.id = id;
    }

    public void setPosition(String position) {
      this.position = position;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setDepartment(String department) {
      this.department = department;
    }

    public void setTel(String tel) {
      this.tel = tel;
    }

    public void setRownum(BigDecimal rownum) {
      this.rownum = rownum;
    }

    /**
     * Parameters follow the field order id, position, name, department, tel, rownum, so the
     * trailing BigDecimal is rownum and the leading one is id.
     */
    public DepartmentList(BigDecimal id, String position, String name, String department, String tel, BigDecimal rownum) {
      this.id = id;
      this.position = position;
      this.name = name;
      this.department = department;
      this.tel = tel;
      this.rownum = rownum;
    }

    public static class DepartmentListBuilder {
      private BigDecimal id;
      private String position;
      private String name;
      private String department;
      private String tel;
      private BigDecimal rownum;

      DepartmentListBuilder() {
      }

      public DepartmentListBuilder id(BigDecimal id) {
        this.id = id;
        return this;
      }

      public DepartmentListBuilder position(String position) {
        this.position = position;
        return this;
      }

      public DepartmentListBuilder name(String name) {
        this.name = name;
        return this;
      }

      public DepartmentListBuilder department(String department) {
        this.department = department;
        return this;
      }

      public DepartmentListBuilder tel(String tel) {
        this.tel = tel;
        return this;
      }

      public DepartmentListBuilder rownum(BigDecimal rownum) {
        this.rownum = rownum;
        return this;
      }

      public DepartmentList build() {
        // Six values are passed positionally; adding a field means changing the constructor, this
        // call and toString together.
        return new DepartmentList(this.id, this.position, this.name, this.department, this.tel, this.rownum);
      }

      public String toString() {
        // Produces the nested path with all six fields in declaration order; the expression
        // continues on the next line, and the built DepartmentList itself has no such toString.
        return "BusinessHistoryVO.DepartmentList.DepartmentListBuilder(id=" + this.id + ", position=" + this.position + ", name=" + this.name + ", department=" + this.department + ", tel=" +
          this.tel + ", rownum=" + this.rownum + ")";
      }
    }

  }

  // 담당자 등록을 위한 VO
  public static class DepartmentContact {
    /**
     * Same fields as DepartmentInfo plus memberId at the end; here id is first, unlike
     * DepartmentUpdate, whose constructor puts id after tel.
     */
    private BigDecimal id;
    private String position;
    private String name;
    private String department;
    private String tel;
    private String memberId;

    public static DepartmentContactBuilder builder() {
      return new DepartmentContactBuilder();
    }

    public BigDecimal getId() {
      return this.id;
    }

    public String getPosition() {
      return this.position;
    }

    public String getName() {
      return this.name;
    }

    public String getDepartment() {
      return this.department;
    }

    public String getTel() {
      return this.tel;
    }

    public String getMemberId() {
      return this.memberId;
    }

    public void setId(BigDecimal id) {
      this.id = id;
    }

    public void setPosition(String position) {
      this.position = position;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setDepartment(String department) {
      this.department = department;
    }

    public void setTel(String tel) {
      this.tel = tel;
    }

    public void setMemberId(String memberId) {
      this.memberId = memberId;
    }

    /**
     * Order is id, position, name, department, tel, memberId; five of the six parameters are
     * String, so positional mistakes among them compile silently.
     */
    public DepartmentContact(BigDecimal id, String position, String name, String department, String tel, String memberId) {
      this.id = id;
      this.position = position;
      this.name = name;
      this.department = department;
      this.tel = tel;
      this.memberId = memberId;
    }

    public static class DepartmentContactBuilder {
      private BigDecimal id;
      private String position;
      private String name;
      private String department;
      private String tel;
      private String memberId;

      DepartmentContactBuilder() {
      }

      public DepartmentContactBuilder id(BigDecimal id) {
        this.id = id;
        return this;
      }

      public DepartmentContactBuilder position(String position) {
        this.position = position;
        return this;
      }

      public DepartmentContactBuilder name(String name) {
        this.name = name;
        return this;
      }

      public DepartmentContactBuilder department(String department) {
        this.department = department;
        return this;
      }

      public DepartmentContactBuilder tel(String tel) {
        this.tel = tel;
        return this;
      }

      public DepartmentContactBuilder memberId(String memberId) {
        this.memberId = memberId;
        return this;
      }

      public DepartmentContact build() {
        // A build with nothing set yields an object whose six getters all return null.
        return new DepartmentContact(this.id, this.position, this.name, this.department, this.tel, this.memberId);
      }

      public String toString() {
        return "BusinessHistoryVO.DepartmentContact.DepartmentContactBuilder(id=" + this.id + ", position=" + this.position + ", name=" + this.name + ", department=" + this.department +
          ", tel=" + this.tel + ", memberId=" + this.memberId + ")";
      }
    }
  }

  // 세부 업무 리스트를 위한 VO
  public static class DetailTaskInfo {
    /**
     * Combines an id, three Strings and an rn value; rn is stored as given, with no computation
     * here. This class also has a no-arg constructor.
     */
    private BigDecimal id;
    private String taskName;
    private String taskContent;
    private String imageUrl;
    private BigDecimal rn;

    public static DetailTaskInfoBuilder builder() {
      return new DetailTaskInfoBuilder();
    }

    public BigDecimal getId() {
      return this.id;
    }

    public String getTaskName() {
      return this.taskName;
    }

    public String getTaskContent() {
      return this.taskContent;
    }

    public String getImageUrl() {
      return this.imageUrl;
    }

    public BigDecimal getRn() {
      return this.rn;
    }

    public void setId(BigDecimal id) {
      this.id = id;
    }

    public void setTaskName(String taskName) {
      this.taskName = taskName;
    }

    public void setTaskContent(String taskContent) {
      this.taskContent = taskContent;
    }

    public void setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
    }

    public void setRn(BigDecimal rn) {
      this.rn = rn;
    }

    /**
     * Leaves all five fields null, so callers using this constructor must fill values through the
     * setters before reading them.
     */
    public DetailTaskInfo() {
    }

    /**
     * Parameter order is id, taskName, taskContent, imageUrl, rn; the three middle Strings must
     * stay in that order in positional calls.
     */
    public DetailTaskInfo(BigDecimal id, String taskName, String taskContent, String imageUrl, BigDecimal rn) {
      this.id = id;
      this.taskName = taskName;
      this.taskContent = taskContent;
      this.imageUrl = imageUrl;
      this.rn = rn;
    }

    public static class DetailTaskInfoBuilder {
      private BigDecimal id;
      private String taskName;
      private String taskContent;
      private String imageUrl;
      private BigDecimal rn;

      DetailTaskInfoBuilder() {
      }

      public DetailTaskInfoBuilder id(BigDecimal id) {
        this.id = id;
        return this;
      }

      public DetailTaskInfoBuilder taskName(String taskName) {
        this.taskName = taskName;
        return this;
      }

      public DetailTaskInfoBuilder taskContent(String taskContent) {
        this.taskContent = taskContent;
        return this;
      }

      public DetailTaskInfoBuilder imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
      }

      public DetailTaskInfoBuilder rn(BigDecimal rn) {
        this.rn = rn;
        return this;
      }

      public DetailTaskInfo build() {
        return new DetailTaskInfo(this.id, this.taskName, this.taskContent, this.imageUrl, this.rn);
      }

      public String toString() {
        // With id 2, taskName "t" and the rest unset, this prints the nested path followed by
        // (id=2, taskName=t, taskContent=null, imageUrl=null, rn=null).
        return "BusinessHistoryVO.DetailTaskInfo.DetailTaskInfoBuilder(id=" + this.id + ", taskName=" + this.taskName + ", taskContent=" + this.taskContent + ", imageUrl=" + this.imageUrl + ", rn=" + this.rn + ")";
      }
    }
  }

  // 세부 업무 상세 조회를 위한 VO
  public static class DetailTaskDetail {
    /**
     * Same as DetailTaskInfo without rn, and it also provides a no-arg constructor alongside the
     * four-argument one.
     */
    private BigDecimal id;
    private String taskName;
    private String taskContent;
    private String imageUrl;

    public static DetailTaskDetailBuilder builder() {
      return new DetailTaskDetailBuilder();
    }

    public BigDecimal getId() {
      return this.id;
    }

    public String getTaskName() {
      return this.taskName;
    }

    public String getTaskContent() {
      return this.taskContent;
    }

    public String getImageUrl() {
      return this.imageUrl;
    }

    public void setId(BigDecimal id) {
      this.id = id;
    }

    public void setTaskName(String taskName) {
      this.taskName = taskName;
    }

    public void setTaskContent(String taskContent) {
      this.taskContent = taskContent;
    }

    public void setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
    }

    public DetailTaskDetail() {
    }

    /**
     * Keeps the order id, taskName, taskContent, imageUrl, which matches DetailTaskInfo's
     * constructor minus its final rn.
     */
    public DetailTaskDetail(BigDecimal id, String taskName, String taskContent, String imageUrl) {
      this.id = id;
      this.taskName = taskName;
      this.taskContent = taskContent;
      this.imageUrl = imageUrl;
    }

    public static class DetailTaskDetailBuilder {
      private BigDecimal id;
      private String taskName;
      private String taskContent;
      private String imageUrl;

      DetailTaskDetailBuilder() {
      }

      public DetailTaskDetailBuilder id(BigDecimal id) {
        this.id = id;
        return this;
      }

      public DetailTaskDetailBuilder taskName(String taskName) {
        this.taskName = taskName;
        return this;
      }

      public DetailTaskDetailBuilder taskContent(String taskContent) {
        this.taskContent = taskContent;
        return this;
      }

      public DetailTaskDetailBuilder imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
      }

      public DetailTaskDetail build() {
        // Every call builds a new object, and fields never set on the builder arrive as null.
        return new DetailTaskDetail(this.id, this.taskName, this.taskContent, this.imageUrl);
      }

      public String toString() {
        return "BusinessHistoryVO.DetailTaskDetail.DetailTaskDetailBuilder(id=" + this.id + ", taskName=" + this.taskName + ", taskContent=" + this.taskContent + ", imageUrl=" + this.imageUrl +
          ")";
      }
    }
  }

  // 세부 업무 업데이트를 위한 VO
  public static class DetailTaskUpdate {
    /**
     * Carries four Strings followed by id; the constructor puts id last, unlike DetailTask, which
     * takes the same five fields with id first.
     */
    private String taskName;
    private String taskContent;
    private String imageUrl;
    private String memberId;
    private BigDecimal id;

    public static DetailTaskUpdateBuilder builder() {
      return new DetailTaskUpdateBuilder();
    }

    public String getTaskName() {
      return this.taskName;
    }

    public String getTaskContent() {
      return this.taskContent;
    }

    public String getImageUrl() {
      return this.imageUrl;
    }

    public String getMemberId() {
      return this.memberId;
    }

    public BigDecimal getId() {
      return this.id;
    }

    public void setTaskName(String taskName) {
      this.taskName = taskName;
    }

    public void setTaskContent(String taskContent) {
      this.taskContent = taskContent;
    }

    public void setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
    }

    public void setMemberId(String memberId) {
      this.memberId = memberId;
    }

    public void setId(BigDecimal id) {
      this.id = id;
    }

    /**
     * Parameters run taskName, taskContent, imageUrl, memberId, id, so four Strings in a row can
     * be swapped silently by a positional caller.
     */
    public DetailTaskUpdate(String taskName, String taskContent, String imageUrl, String memberId, BigDecimal id) {
      this.taskName = taskName;
      this.taskContent = taskContent;
      this.imageUrl = imageUrl;
      this.memberId = memberId;
      this.id = id;
    }

    public static class DetailTaskUpdateBuilder {
      private String taskName;
      private String taskContent;
      private String imageUrl;
      private String memberId;
      private BigDecimal id;

      DetailTaskUpdateBuilder() {
      }

      public DetailTaskUpdateBuilder taskName(String taskName) {
        this.taskName = taskName;
        return this;
      }

      public DetailTaskUpdateBuilder taskContent(String taskContent) {
        this.taskContent = taskContent;
        return this;
      }

      public DetailTaskUpdateBuilder imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
      }

      public DetailTaskUpdateBuilder memberId(String memberId) {
        this.memberId = memberId;
        return this;
      }

      public DetailTaskUpdateBuilder id(BigDecimal id) {
        this.id = id;
        return this;
      }

      public DetailTaskUpdate build() {
        // Mirrors the constructor's order; a built object whose id was never set carries a null
        // id.
        return new DetailTaskUpdate(this.taskName, this.taskContent, this.imageUrl, this.memberId, this.id);
      }

      public String toString() {
        return "BusinessHistoryVO.DetailTaskUpdate.DetailTaskUpdateBuilder(taskName=" + this.taskName + ", taskContent=" + this.taskContent + ", imageUrl=" + this.imageUrl + ", memberId=" +
          this.memberId + ", id=" + this.id + ")";
      }
    }
  }

  // 세부 업무 삭제를 위한 VO
  public static class DetailTask {
    /**
     * Holds exactly the same five fields as DetailTaskUpdate, but the constructor order is id,
     * taskName, taskContent, imageUrl, memberId, so values cannot be moved between the two
     * constructors positionally.
     */
    private BigDecimal id;
    private String taskName;
    private String taskContent;
    private String imageUrl;
    private String memberId;

    public static DetailTaskBuilder builder() {
      return new DetailTaskBuilder();
    }

    public BigDecimal getId() {
      return this.id;
    }

    public String getTaskName() {
      return this.taskName;
    }

    public String getTaskContent() {
      return this.taskContent;
    }

    public String getImageUrl() {
      return this.imageUrl;
    }

    public String getMemberId() {
      return this.memberId;
    }

    public void setId(BigDecimal id) {
      this.id = id;
    }

    public void setTaskName(String taskName) {
      this.taskName = taskName;
    }

    public void setTaskContent(String taskContent) {
      this.taskContent = taskContent;
    }

    public void setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
    }

    public void setMemberId(String memberId) {
      this.memberId = memberId;
    }

    /**
     * id is first here and memberId last; the other four parameters are Strings in a fixed order.
     */
    public DetailTask(BigDecimal id, String taskName, String taskContent, String imageUrl, String memberId) {
      this.id = id;
      this.taskName = taskName;
      this.taskContent = taskContent;
      this.imageUrl = imageUrl;
      this.memberId = memberId;
    }

    public static class DetailTaskBuilder {
      private BigDecimal id;
      private String taskName;
      private String taskContent;
      private String imageUrl;
      private String memberId;

      DetailTaskBuilder() {
      }

      public DetailTaskBuilder id(BigDecimal id) {
        this.id = id;
        return this;
      }

      public DetailTaskBuilder taskName(String taskName) {
        this.taskName = taskName;
        return this;
      }

      public DetailTaskBuilder taskContent(String taskContent) {
        this.taskContent = taskContent;
        return this;
      }

      public DetailTaskBuilder imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
      }

      public DetailTaskBuilder memberId(String memberId) {
        this.memberId = memberId;
        return this;
      }

      public DetailTask build() {
        // Passes the builder's values in the constructor's order; reusing the builder after build
        // keeps its values, so a second build without changes yields an equal-content but distinct
        // object.
        return new DetailTask(this.id, this.taskName, this.taskContent, this.imageUrl, this.memberId);
      }

      public String toString() {
        // Prints the nested path and all five fields in declaration order, continuing onto the
        // following line; null fields appear as the text null.
        return "BusinessHistoryVO.DetailTask.DetailTaskBuilder(id=" + this.id + ", taskName=" + this.taskName + ", taskContent=" + this.taskContent + ", imageUrl=" + this.imageUrl + ", memberId=" +
          this.memberId + ")";
      }
    }
  }

}
